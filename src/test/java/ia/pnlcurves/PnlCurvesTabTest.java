package ia.pnlcurves;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

import elrelin.SecDef;

import jclient.AppContext;

import jfix.SecType;

/**
 * The P&L curves panel, as Tools > P&L Curves opens it: the option typed in its contract field is
 * listed for its curves; an unknown symbol is reported and lists none.
 */
public class PnlCurvesTabTest {

	@Test
	public void typedOptionIsListed() {
		SecDef def = new SecDef();
		def.setConid(91001);
		def.setSymbol("PNLX");
		def.setSecType(SecType.OPT);
		def.setRight('C');
		def.setStrike(100);
		def.setExpiry("20300119");
		def.setCurrency("USD");
		def.setExchange("SMART");
		AppContext.getInstance().getArticles().fromSecDef(def);
		PnlCurvesTab tab = new PnlCurvesTab();
		try {
			Container contractPanel = PnlCurvesTab.getEditor(tab).getContractPanel();
			type(contractPanel, "PNLX");
			assertEquals(1, PnlCurvesTab.getTableModel(tab).getRowCount());
			type(contractPanel, "NOSUCH");
			assertEquals(0, PnlCurvesTab.getTableModel(tab).getRowCount());
			assertEquals("Unknown contract", find(contractPanel, JLabel.class, 1).getText());
		} finally {
			tab.destroy();
		}
	}

	@SuppressWarnings("unchecked")
	private static void type(Container panel, String symbol) {
		JComboBox<String> symbols = find(panel, JComboBox.class, 0);
		symbols.getEditor().setItem(symbol);
		symbols.actionPerformed(new ActionEvent(symbols.getEditor(), ActionEvent.ACTION_PERFORMED, ""));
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
