package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.BaseQuoteRow;
import jclient.ParentWindowSource;
import jclient.TableRow;
import jclient.TickerMenu;

import jfix.SecType;
import jfix.StandInLogin;

import jtable.basic.ColumnList;
import jtable.basic.ListTableModel;

/**
 * The stock item of a row's contract menu whose table gives no listener of its own: the stock the
 * stand-in server finds becomes the row's contract through the application's default listener; an
 * unknown symbol leaves the row and its window as they were.
 */
public class StockActionMenuItemTest {

	private final ListTableModel<TableRow> rows = new ListTableModel<TableRow>(new ColumnList());
	private final BaseQuoteRow row = new BaseQuoteRow(rows);
	private JFrame frame;

	/** Shows the symbol's menu for the first row of a table and clicks its stock item. */
	private void chooseStock(final String symbol) throws Exception {
		StandInLogin.login();
		rows.addRow(row);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTable table = new JTable(rows);
				frame = new JFrame();
				frame.add(table);
				frame.setSize(200, 100);
				frame.setVisible(true);
				TickerMenu menu = new TickerMenu(table);
				menu.setRow(new ParentWindowSource(table, Integer.valueOf(0)));
				assertTrue(menu.showMenu(symbol, null, table));
				for (Component c : menu.getComponents()) {
					if (c instanceof StockActionMenuItem) {
						((StockActionMenuItem) c).doClick();
						return;
					}
				}
				throw new AssertionError("no stock item");
			}
		});
	}

	private void waitForContract(long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; row.getArticle() == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
	}

	@Test
	public void theFoundStockBecomesTheRowsContract() throws Exception {
		chooseStock("MSFT");
		waitForContract(20000);
		assertEquals("MSFT", row.getArticle().getSymbol());
		assertEquals(SecType.STK, row.getArticle().getSecType());
		assertEquals(row.getArticle(), row.getTicker());
	}

	@Test
	public void anUnknownSymbolLeavesTheRowAndItsWindow() throws Exception {
		chooseStock("QQQQQQ");
		waitForContract(3000);
		assertNull(row.getArticle());
		assertTrue(frame.isDisplayable());
	}
}
