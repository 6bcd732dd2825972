package feature.performance.scenario;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import feature.performance.scenario.model.PerformanceScenarioContent;

import jclient.AppContext;

import jfix.StandInLogin;

import trader.tab.TabPage;

import veldaren.contract.ContractEditor;

/**
 * Tools > Performance Scenarios against the stand-in server: the window shows the scenario table,
 * and a contract typed into its field fills the table's rows from the price scan, priced for the
 * position held in it or, with none held, for one unit.
 */
public class PerformanceScenarioLauncherTest {

	@Test
	public void tableGetsRowsFromTheScanOfTheChosenContract() throws Exception {
		StandInLogin.login();
		final JTable table = onEdt(new Callable<JTable>() {
			public JTable call() {
				TabPage page = new TabPage(AppContext.getInstance(), "scenario", "scenario");
				PerformanceScenarioLauncher.attachTo(page, new PerformanceScenarioContent());
				JTextField field = find(JTextField.class, find(ContractEditor.class, page.getContentPane()));
				field.setText("IBM FUT");
				field.postActionEvent();
				return find(JTable.class, page.getContentPane());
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

	private static <T extends Component> T find(Class<T> type, Container container) {
		for (Component c : container.getComponents()) {
			T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find(type, (Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
