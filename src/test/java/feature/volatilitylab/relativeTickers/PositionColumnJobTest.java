package feature.volatilitylab.relativeTickers;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.ShowVolatilityLabAction;

import jclient.TableRow;

import jfix.StandInLogin;

import org.junit.Test;

import trader.common.tag.ChainTags;

/**
 * The base layout of the lab's relative tickers (jcolumn.LayoutRegistry) takes the primary
 * preset's columns: the row of a held contract shows the position in its Position column.
 */
public class PositionColumnJobTest {

	@Test
	public void theRowOfAHeldContractShowsItsPosition() throws Exception {
		System.setProperty("tradingserver.positions", "AAPL:100");
		StandInLogin.login();
		VolatilityLabView tickers = null;
		for (VolatilityLabView view : LabWindows.open(new ShowVolatilityLabAction())) {
			tickers = view.getContent() instanceof RelativeTickersContent ? view : tickers;
		}
		final JTable table = RelativeTickersJobTest.table(tickers);
		LabWindows.enter(tickers, StandInLogin.stock("AAPL"));
		// the column whose header is the position's label
		final int column = LabWindows.onEdt(() -> {
			for (int c = 0; c < table.getColumnCount(); c++) {
				if (ChainTags.POSITION.getText().equals(table.getColumnModel().getColumn(c).getHeaderValue())) {
					return c;
				}
			}
			return -1;
		});
		// waits up to 30 s for the row of the held contract to show the 100 the server reports
		Object shown = null;
		for (long end = System.currentTimeMillis() + 30000; !"100".equals(shown) && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shown = LabWindows.onEdt(() -> {
				for (int row = 0; row < table.getRowCount(); row++) {
					TableRow r = (TableRow) ((jtable.basic.BaseTableModel) table.getModel()).getCellObject(row, 0);
					if (column >= 0 && r.getArticle() != null && "AAPL".equals(r.getArticle().getSymbol())) {
						return table.getValueAt(row, column);
					}
				}
				return null;
			});
		}
		assertEquals("100", shown);
	}
}
