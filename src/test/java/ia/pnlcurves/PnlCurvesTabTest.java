package ia.pnlcurves;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;

import jfix.StandInLogin;

import veldaren.wintab.EditorTableModel;

/**
 * The P&L curves panel, as Tools > P&L Curves opens it: an option typed in its contract field, one
 * the program does not know yet, is looked up on the server and listed for its curves; a stock is
 * said to be no option and lists none.
 */
public class PnlCurvesTabTest {

	@Test
	public void typedOptionIsLookedUp() throws Exception {
		System.setProperty("tradingserver.positions", "IBM C:1");
		StandInLogin.login();
		String put = null;
		long end = System.currentTimeMillis() + 30000;
		while (put == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			for (Article known : AppContext.getInstance().getArticles().all()) {
				// the put beside the position's call
				put = known.getRight() == 'C' ? known.getName().replace("Call", "Put") : put;
			}
		}
		final PnlCurvesTab tab = onEdt(new Callable<PnlCurvesTab>() {
			public PnlCurvesTab call() {
				return new PnlCurvesTab();
			}
		});
		try {
			assertEquals(put, typeAndWait(tab, put, false));
			assertEquals("Not an option: symbol yyyyMMdd strike Call or Put", typeAndWait(tab, "IBM", true));
			assertEquals(0, PnlCurvesTab.getTableModel(tab).getRowCount());
		} finally {
			tab.destroy();
		}
	}

	/** Types the text in the contract field; then the contract listed, or the message shown. */
	@SuppressWarnings("unchecked")
	private static String typeAndWait(final PnlCurvesTab tab, final String text, final boolean message) throws Exception {
		final Container panel = PnlCurvesTab.getEditor(tab).getContractPanel();
		final JComboBox<String> symbols = find(panel, JComboBox.class, 0);
		onEdt(new Callable<Object>() {
			public Object call() {
				symbols.getEditor().setItem(text);
				symbols.actionPerformed(new ActionEvent(symbols.getEditor(), ActionEvent.ACTION_PERFORMED, ""));
				return null;
			}
		});
		String shown = null;
		for (long end = System.currentTimeMillis() + 30000; shown == null && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			shown = onEdt(new Callable<String>() {
				public String call() {
					String status = find(panel, JLabel.class, 1).getText();
					EditorTableModel rows = PnlCurvesTab.getTableModel(tab);
					return message ? (status.length() > 0 ? status : null) : rows.getRowCount() > 0 ? String.valueOf(rows.getValueAt(0, 0)) : null;
				}
			});
		}
		return shown;
	}

	/** The n-th child of the type, in the panel's order. */
	private static <T> T find(Container panel, Class<T> type, int n) {
		for (Component c : panel.getComponents()) {
			if (type.isInstance(c) && n-- == 0) {
				return type.cast(c);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
