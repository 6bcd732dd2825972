package feature.performance.scenario;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import feature.performance.ContractChangeEvent;
import feature.performance.scenario.model.PerformanceScenarioContent;
import feature.performance.scenario.model.PerformanceScenarioTab;

import jclient.AppContext;
import jclient.Article;

import jfix.StandInLogin;

import trader.tab.TabPage;

/**
 * Tools > Performance Scenarios against the stand-in server: the window shows the scenario table,
 * and a contract handed to it with a quantity fills the table's rows from the price scan.
 */
public class PerformanceScenarioLauncherTest {

	@Test
	public void tableGetsRowsFromTheScanOfTheChosenContract() throws Exception {
		StandInLogin.login();
		final Article future = StandInLogin.contract("IBM", "FUT");
		final JTable table = onEdt(new Callable<JTable>() {
			public JTable call() {
				TabPage page = new TabPage(AppContext.getInstance(), "scenario", "scenario");
				PerformanceScenarioLauncher.attachTo(page, new PerformanceScenarioContent());
				PerformanceScenarioTab tab = page.getTab(PerformanceScenarioTab.class);
				// the contract comes with the quantity held, as the performance details send it
				tab.handlePayloadEvent(new ContractChangeEvent(page, future, 1));
				return tableIn(page.getContentPane());
			}
		});
		assertEquals(5, table.getRowCount());
		long end = System.currentTimeMillis() + 30000;
		String cell = "";
		while (System.currentTimeMillis() < end && !cell.matches("-?[\\d,]+\\.\\d+")) {
			Thread.sleep(200);
			cell = onEdt(new Callable<String>() {
				public String call() {
					int column = table.getColumnCount() - 1;
					return ((JLabel) table.prepareRenderer(table.getCellRenderer(1, column), 1, column)).getText();
				}
			});
		}
		// P&L of one future at the last scenario column, +30%: the price scan's value there
		assertTrue("no scan value in the table: " + cell, cell.matches("[\\d,]+\\.\\d+"));
	}

	private static JTable tableIn(Container container) {
		for (Component c : container.getComponents()) {
			JTable found = c instanceof JTable ? (JTable) c : c instanceof Container ? tableIn((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
