package feature.optionselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import feature.derivatives.OptionKey;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;
import jclient.ParentWindowSource;
import jclient.RequestSource;
import jclient.selectmenu.SelectMenu;

import jfix.ParamEntry;
import jfix.SecType;
import jfix.StandInLogin;

/**
 * The option selector job against the stand-in server: opened for a stock from a select menu, it
 * shows the stock's expiries as tabs and the chain of the selected one; a double click on an
 * option hands it to the menu's listener.
 */
public class OptionSelectorTest {

	/** Keeps the tickers it is handed. */
	static final class Tickers implements TickerInputListener {
		final BlockingQueue<TickerList> lists = new ArrayBlockingQueue<TickerList>(4);

		public Window getOwnerWindow() {
			return null;
		}

		public void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource) {
			lists.add(tickers);
		}
	}

	static OptionSelectorSidecarDialog openFor(String symbol, TickerInputListener chosen) throws Exception {
		AppContext app = StandInLogin.login();
		Tickers stocks = new Tickers();
		app.requestDerivatives(null, new ContractRequest(symbol, null, SecType.STK, 0), stocks, null);
		TickerList found = stocks.lists.poll(20, TimeUnit.SECONDS);
		assertNotNull(found);
		final Article underlying = app.getArticles().fromSecDef(found.get(0));
		final JButton anchor = new JButton(symbol);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				frame.add(anchor);
				frame.pack();
				frame.setVisible(true);
			}
		});
		new OptionSelectorTab(underlying, OptionKey.intern(0, symbol, SecType.STK, ""), new ParamEntry(symbol))
				.openFromSelectMenu(new SelectMenu(anchor, anchor, chosen, null));
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof OptionSelectorSidecarDialog && w.isShowing() && isLoaded((OptionSelectorSidecarDialog) w)) {
					return (OptionSelectorSidecarDialog) w;
				}
			}
			Thread.sleep(100);
		}
		for (Window w : Window.getWindows()) {
			if (w instanceof OptionSelectorSidecarDialog) {
				OptionSelectorController c = OptionSelectorPanel.getChainModel(panelOf((OptionSelectorSidecarDialog) w));
				System.out.println("DEBUG rows " + c.getOptionList().getRows() + " sel " + OptionSelectorController.selectedOptionOf(c) + " loaded " + c.isLoaded() + " combo " + c.getExpiryList().getSize() + " " + c.getExpiryList().getSelectedItem());
				jcomb.ChainCalculator calc = c.getCalculator();
				System.out.println("DEBUG contracts " + calc.getContracts().size() + " exch " + java.util.Arrays.toString(calc.getValues(jcomb.ChainField.EXCHANGE)));
				for (feature.derivatives.DerivativeContract dc : calc.getContracts()) { System.out.println("DEBUG c " + dc.getExchange() + " " + dc.getExpiry() + " " + dc.getStrike() + " " + dc.getTradingClass() + " " + dc.getMultiplier() + " " + dc.isPrimary() + " " + dc.getDefinitionStatus()); break; }
				final BlockingQueue<Object> defs = new ArrayBlockingQueue<Object>(2);
				calc.requestDefinitions(new String[] {"SMART"}, new String[] {"20261218"}, null, null, null, false, false, new trader.option.data.OptionDataListener() {
					public void onContractsReceived(elrelin.SecurityDefinition[] d) { defs.add(d == null ? "null" : (Object) Integer.valueOf(d.length)); }
				});
				try { System.out.println("DEBUG defs " + defs.poll(10, TimeUnit.SECONDS)); } catch (InterruptedException e) { }
				System.out.println("DEBUG table " + OptionSelectorPanel.getOptionTableModel(panelOf((OptionSelectorSidecarDialog) w)).getRowCount());
				for (SelectorRow r : c.getOptionList().getRows()) {
					System.out.println(r.getSymbol() + " " + r.getTradingClass() + " " + r.getMultiplier() + " " + r.hasDefaultMultiplier() + " " + r.isActive());
				}
			}
		}
		throw new AssertionError("no option selector with a chain");
	}

	static OptionSelectorPanel panelOf(OptionSelectorSidecarDialog dialog) {
		return OptionSelectorView.getTable(OptionSelectorSidecarDialog.viewOf(dialog));
	}

	private static boolean isLoaded(OptionSelectorSidecarDialog dialog) {
		OptionSelectorPanel panel = panelOf(dialog);
		return OptionSelectorPanel.getOptionTableModel(panel).getRowCount() > 0;
	}

	static void dump(java.awt.Component c, String ind) {
		String t = c instanceof javax.swing.JLabel ? " '" + ((javax.swing.JLabel) c).getText() + "'" : c instanceof javax.swing.AbstractButton ? " '" + ((javax.swing.AbstractButton) c).getText() + "'" : "";
		System.out.println("DUMP " + ind + c.getClass().getName() + " " + c.getBounds() + (c.isVisible() ? "" : " HIDDEN") + t + " fg=" + c.getForeground());
		if (c instanceof java.awt.Container && !(c instanceof javax.swing.JTable)) for (java.awt.Component k : ((java.awt.Container) c).getComponents()) dump(k, ind + "  ");
	}

	@Test
	public void choosesAnOptionOfTheSelectedExpiry() throws Exception {
		Tickers chosen = new Tickers();
		final OptionSelectorSidecarDialog dialog = openFor("IBM", chosen);
		OptionSelectorPanel panel = panelOf(dialog);
		OptionSelectorController controller = OptionSelectorPanel.getChainModel(panel);
		System.out.println("rows " + controller.getOptionList().getRows().size());
		for (SelectorRow r : controller.getOptionList().getRows()) {
			System.out.println(r.getSymbol() + " " + r.getTradingClass() + " " + r.getMultiplier() + " " + r.hasDefaultMultiplier() + " " + r.isActive());
		}
		SelectorRow expiry = OptionSelectorController.selectedOptionOf(controller);
		final OptionSelectorViewTable table = OptionSelectorPanel.getTable(panel);
		final OptionSelectorTableModel model = OptionSelectorPanel.getOptionTableModel(panel);
		System.out.println("table rows " + model.getRowCount());
		for (int i = 0; i < model.getRowCount(); i++) {
			jclient.TableRow c = model.getRowObject(i, 0), p = model.getRowObject(i, 4);
			System.out.println("ROW " + i + " " + (c == null ? null : c.getArticle() + " " + (c.getArticle() == null ? "" : c.getArticle().getRight() + " " + c.getArticle().getStrike())) + " | " + (p == null ? null : p.getArticle() + " " + (p.getArticle() == null ? "" : p.getArticle().getRight() + "")) + " " + model.getValueAt(i, 2));
		}
		dump(dialog.getRootPane(), "");
		double strike = model.getRowObject(0, 1).getArticle().getStrike();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.onCellPressed(0, 1, 2);
			}
		});
		TickerList list = chosen.lists.poll(10, TimeUnit.SECONDS);
		assertNotNull(list);
		assertEquals("IBM", list.get(0).getSymbol());
		assertEquals(expiry.getExpiryKey(), list.get(0).getExpiry());
		assertEquals('C', list.get(0).getRight());
		assertEquals(strike, list.get(0).getStrike(), 1e-9);
		assertTrue(dialog.isDisposed() || !dialog.isShowing());
	}
}
