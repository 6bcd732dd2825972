package feature.volatilitylab.relativeTickers;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import jclient.AppContext;
import jclient.TableRow;
import jclient.selectmenu.SmartMenuItem;

import jfix.StandInLogin;

import org.junit.Test;

import trader.common.tag.ChainTags;

/**
 * The base layout of the lab's relative tickers (jcolumn.LayoutRegistry) takes the primary
 * preset's columns: the row of a held contract shows the position in its Position column, and a
 * cash position in another currency than the account's offers its exchange in the cell's tooltip.
 */
public class PositionColumnJobTest {

	private JTable table;
	private int column;

	private VolatilityLabView openTickers() throws Exception {
		System.setProperty("tradingserver.positions", "AAPL:100,EUR.GBP:10000");
		StandInLogin.login();
		VolatilityLabView tickers = null;
		for (VolatilityLabView view : LabWindows.open(new ShowVolatilityLabAction())) {
			tickers = view.getContent() instanceof RelativeTickersContent ? view : tickers;
		}
		table = RelativeTickersJobTest.table(tickers);
		// the column whose header is the position's label
		column = LabWindows.onEdt(() -> {
			for (int c = 0; c < table.getColumnCount(); c++) {
				if (ChainTags.POSITION.getText().equals(table.getColumnModel().getColumn(c).getHeaderValue())) {
					return c;
				}
			}
			return -1;
		});
		return tickers;
	}

	/** The view row of the contract's symbol, or -1 (run on the event thread). */
	private int rowOf(String symbol) {
		for (int row = 0; row < table.getRowCount(); row++) {
			TableRow r = (TableRow) ((jtable.basic.BaseTableModel) table.getModel()).getCellObject(row, 0);
			if (r.getArticle() != null && symbol.equals(r.getArticle().getSymbol())) {
				return row;
			}
		}
		return -1;
	}

	/** Waits up to 30 s for the Position cell of the symbol's row to show the text. */
	private Object waitForPosition(String symbol, String text) throws Exception {
		Object shown = null;
		for (long end = System.currentTimeMillis() + 30000; !text.equals(shown) && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shown = LabWindows.onEdt(() -> {
				int row = rowOf(symbol);
				return row < 0 || column < 0 ? null : table.getValueAt(row, column);
			});
		}
		return shown;
	}

	@Test
	public void theRowOfAHeldContractShowsItsPosition() throws Exception {
		LabWindows.enter(openTickers(), StandInLogin.stock("AAPL"));
		assertEquals("100", waitForPosition("AAPL", "100"));
	}

	@Test
	public void aCashPositionInAnotherCurrencyOffersItsExchange() throws Exception {
		LabWindows.enter(openTickers(), StandInLogin.stock("AAPL"));
		LabWindows.waitUntil(() -> LabWindows.onEdt(() -> rowOf("AAPL") >= 0));
		// the currency pair typed into the row to enter a ticker, looked up as cash
		LabWindows.onEdt(() -> {
			table.editCellAt(table.getRowCount() - 1, 1);
			JTextField field = (JTextField) table.getEditorComponent();
			field.setText(field.getText() + "EUR.GBP");
			return table.getCellEditor().stopCellEditing();
		});
		final RelativeTickersTable model = (RelativeTickersTable) table.getModel();
		LabWindows.waitUntil(() -> model.isMenuVisible());
		LabWindows.onEdt(() -> {
			RelativeTickersJobTest.showing(Window.getWindows(), SmartMenuItem.class).doClick();
			return null;
		});
		assertEquals("10,000", waitForPosition("EUR.GBP", "10,000"));
		// the account's base currency comes with its values
		LabWindows.waitUntil(() -> AppContext.getInstance().accountService().baseCurrency() != null);
		String tooltip = LabWindows.onEdt(() -> {
			Rectangle cell = table.getCellRect(rowOf("EUR.GBP"), column, true);
			return table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
					cell.x + cell.width / 2, cell.y + cell.height / 2, 0, false));
		});
		assertEquals("Exchange GBP to " + AppContext.getInstance().accountService().baseCurrency(), tooltip);
	}
}
