package feature.volatilitylab.relativeTickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import jcolumn.volatilitylab.ComparisonColumn;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * The relative tickers table of the lab layout: the entered underlying's row, a row for each
 * ticker added to compare it with, and the row to enter the next one.
 */
public class RelativeTickersJobTest {

	@Test
	public void theTableListsTheUnderlyingAndTheTickersAdded() throws Exception {
		StandInLogin.login();
		VolatilityLabView tickers = null;
		for (VolatilityLabView view : LabWindows.open(new ShowVolatilityLabAction())) {
			if (view.getContent() instanceof RelativeTickersContent) {
				tickers = view;
			}
		}
		final JTable table = table(tickers);
		LabWindows.enter(tickers, StandInLogin.stock("IBM"));
		// The underlying's row and the row to enter a ticker, besides the benchmarks of its group.
		LabWindows.waitUntil(() -> table.getRowCount() >= 2);
		Thread.sleep(1000);
		final int rows = table.getRowCount();
		final RelativeTickersTable model = (RelativeTickersTable) table.getModel();
		LabWindows.onEdt(() -> {
			model.addQuote(StandInLogin.stock("MSFT"));
			return null;
		});
		LabWindows.waitUntil(() -> table.getRowCount() == rows + 1);
		assertEquals(rows + 1, table.getRowCount());
		// The base layout gives the table its columns, and a ticker's row its symbol.
		assertEquals(ComparisonColumn.IDS.length, table.getColumnCount());
		boolean listed = false;
		for (int row = 0; row < table.getRowCount(); row++) {
			listed |= "MSFT".equals(model.getValueAt(row, 1));
		}
		assertTrue(listed);
		// The table's scroll pane is laid out in the view, not left unsized.
		assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, table).getWidth() > 0);
	}

	private static JTable table(Container parent) {
		for (Component c : parent.getComponents()) {
			JTable found = c instanceof JTable ? (JTable) c : c instanceof Container ? table((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
