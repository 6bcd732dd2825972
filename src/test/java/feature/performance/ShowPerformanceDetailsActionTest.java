package feature.performance;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.JTable;

import org.junit.Test;

import feature.combo.roll.RolloverPortfolioWindow;

import jalrotor.PortfolioType;

import jfix.StandInLogin;

import pelbetec.selection.SelectionProvider;

/**
 * Trade → Position rollover against the stand-in server, with a stock and an option held: the
 * performance details are offered on the option's row (its popup) and refused on the stock's; the
 * sidecar prices the option in its scenario table, draws it in its spread analyzer and quotes it.
 */
public class ShowPerformanceDetailsActionTest {

	@Test
	public void detailsAreOfferedForTheOptionRowOnly() throws Exception {
		System.setProperty("tradingserver.positions", "IBM:20,IBM C:5");
		StandInLogin.login();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && PortfolioType.IB.portfolio().getPositions().size() < 2) {
			Thread.sleep(100);
		}
		boolean[] offered = onEdt(new Callable<boolean[]>() {
			public boolean[] call() {
				RolloverPortfolioWindow.open();
				RolloverPortfolioWindow window = null;
				for (Window w : Window.getWindows()) {
					if (w instanceof RolloverPortfolioWindow && w.isVisible()) {
						window = (RolloverPortfolioWindow) w;
					}
				}
				SelectionProvider selection = window.getSelectionProvider();
				JTable table = (JTable) selection.getTable();
				ShowPerformanceDetailsAction action = new ShowPerformanceDetailsAction();
				boolean[] result = new boolean[table.getRowCount() + 1];
				result[0] = action.canExecute(selection.getSelection());
				for (int row = 0; row < table.getRowCount(); row++) {
					table.setRowSelectionInterval(row, row);
					result[row + 1] = action.isVisibleFor(selection.getSelection());
				}
				details = window;
				action.perform(jclient.AppContext.getInstance(), table);
				return result;
			}
		});
		assertEquals(3, offered.length);
		assertFalse("no row selected", offered[0]);
		assertFalse("the stock", offered[1]);
		assertTrue("the option", offered[2]);
		// the option's details open in the sidecar: its scenario table prices the 5 calls
		String pnl = null;
		end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && (pnl == null || pnl.trim().isEmpty())) {
			Thread.sleep(200);
			pnl = onEdt(new Callable<String>() {
				public String call() {
					for (Window w : Window.getWindows()) {
						JTable scenario = w instanceof feature.desktop.sidecar.SidecarWindow && w.isVisible() ? find(w) : null;
						if (scenario != null && scenario.getRowCount() > 1) {
							return text(scenario, 0) + " " + text(scenario, 1);
						}
					}
					return null;
				}
			});
		}
		// beside it, the spread analyzer draws the calls' P&L and the quote details show the option
		boolean[] shown = new boolean[2];
		end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && !(shown[0] && shown[1])) {
			Thread.sleep(200);
			shown = onEdt(new Callable<boolean[]>() {
				public boolean[] call() {
					boolean[] found = new boolean[2];
					for (Window w : Window.getWindows()) {
						found[0] |= w instanceof feature.desktop.sidecar.SidecarWindow && w.isVisible() && drawn(w);
						trader.quotedetails.QuoteDetailsWindow quote = w instanceof trader.tab.TabPage
								? ((trader.tab.TabPage) w).getTab(trader.quotedetails.QuoteDetailsWindow.class) : null;
						found[1] |= quote != null && quote.getAccountInfo().getArticle() != null
								&& quote.getAccountInfo().getArticle().isOption();
					}
					return found;
				}
			});
		}
		assertTrue("spread analyzer draws nothing", shown[0]);
		assertTrue("quote details show no option", shown[1]);
		onEdt(new Callable<Void>() {
			public Void call() {
				details.dispose();
				return null;
			}
		});
		// at +30% the underlying is far above the 245 strike: 5 calls of 100 gain 500 a point
		String[] values = pnl.replace(",", "").split(" ");
		assertEquals("P&L at +30% of " + pnl, 500 * (Double.parseDouble(values[0]) - 245), Double.parseDouble(values[1]), 200);
	}

	/** The last column's text of the row, as the table shows it. */
	private static String text(JTable table, int row) {
		int last = table.getColumnCount() - 1;
		return ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, last), row, last)).getText().trim();
	}

	private static Window details;

	/** Whether a chart in the container draws a series with points. */
	private static boolean drawn(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof org.jfree.chart.ChartPanel) {
				org.jfree.chart.plot.Plot plot = ((org.jfree.chart.ChartPanel) child).getChart().getPlot();
				java.util.List<?> plots = plot instanceof org.jfree.chart.plot.CombinedDomainXYPlot
						? ((org.jfree.chart.plot.CombinedDomainXYPlot) plot).getSubplots() : java.util.Collections.singletonList(plot);
				for (Object each : plots) {
					org.jfree.chart.plot.XYPlot xy = (org.jfree.chart.plot.XYPlot) each;
					for (int i = 0; i < xy.getDatasetCount(); i++) {
						org.jfree.data.xy.XYDataset data = xy.getDataset(i);
						for (int series = 0; data != null && series < data.getSeriesCount(); series++) {
							if (data.getItemCount(series) > 0) {
								return true;
							}
						}
					}
				}
			} else if (child instanceof java.awt.Container && drawn((java.awt.Container) child)) {
				return true;
			}
		}
		return false;
	}

	private static JTable find(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			JTable t = child instanceof feature.performance.scenario.ui.table.PerformanceScenarioTable ? (JTable) child
					: child instanceof java.awt.Container ? find((java.awt.Container) child) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}
}
