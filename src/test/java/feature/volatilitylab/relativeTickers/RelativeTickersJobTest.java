package feature.volatilitylab.relativeTickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import jclient.TableRow;
import jclient.selectmenu.StockActionMenuItem;

import jcolumn.volatilitylab.ComparisonColumn;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * The relative tickers table of the lab layout: the entered underlying's row, a row for each
 * ticker added to compare it with, and the row to enter the next one, where a typed symbol adds
 * the stock chosen from its menu.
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
		// A symbol typed into the last row, the one to enter a ticker, offers its contract types.
		LabWindows.onEdt(() -> {
			table.editCellAt(rows - 1, 1);
			JTextField field = (JTextField) table.getEditorComponent();
			// Typed keys go after the text that the editor starts with.
			field.setText(field.getText() + "MSFT");
			return table.getCellEditor().stopCellEditing();
		});
		LabWindows.waitUntil(() -> model.isMenuVisible());
		LabWindows.onEdt(() -> {
			stockItem(Window.getWindows()).doClick();
			return null;
		});
		LabWindows.waitUntil(() -> table.getRowCount() == rows + 1);
		assertEquals(rows + 1, table.getRowCount());
		// The base layout gives the table its columns, and the stock chosen a row.
		assertEquals(ComparisonColumn.IDS.length, table.getColumnCount());
		boolean listed = false;
		for (int row = 0; row < table.getRowCount(); row++) {
			TableRow r = (TableRow) model.getCellObject(row, 1);
			listed |= r.getArticle() != null && "MSFT".equals(r.getArticle().getSymbol());
		}
		assertTrue(listed);
		// The header shows the columns' names.
		assertEquals("IV", table.getTableHeader().getColumnModel().getColumn(4).getHeaderValue());
		// The table's scroll pane is laid out in the view, not left unsized.
		assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, table).getWidth() > 0);
	}

	private static StockActionMenuItem stockItem(Component[] components) {
		for (Component c : components) {
			StockActionMenuItem found = c instanceof StockActionMenuItem && c.isShowing() ? (StockActionMenuItem) c
					: c instanceof Container ? stockItem(((Container) c).getComponents()) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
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
