/*
 * Builds the model for one new Article and checks its 11 columns. Column 10 is named "LH Request
 * 10". After runQueries, a query cell reads "Please Wait". The test then sets the article's hours
 * on the shared LiquidHours and waits until each of columns 1 to 10 shows the hours string.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import feature.lh.LiquidHours;
import jclient.AppContext;
import jclient.Article;

public class ContractQueryTableModelTest {

    @Test
    public void eachQueryCellShowsTheContractsLiquidHoursOnceTheyArrive() throws Exception {
        // the market data are made at login, before any window can query them
        LiquidHours hours = AppContext.getInstance().getMarketData().getLiquidHours();
        Article article = new Article();
        ContractQueryTableModel model = new ContractQueryTableModel(null, new Article[] {article});
        assertEquals(11, model.getColumnCount());
        assertEquals("LH Request 10", model.getColumnName(10));

        model.runQueries();
        // Gives the queries 300 ms to start before the first cell is read.
        Thread.sleep(300);
        assertEquals("Please Wait", model.getValueAt(0, 1));

        hours.setHours(article, new LiquidHours("20261217:0930-20261217:1600"));
        // Each query column is polled every 20 ms for up to 30 s and must then show exactly the
        // hours that were set.
        for (int c = 1; c <= 10; c++) {
            for (long end = System.currentTimeMillis() + 30000; "Please Wait".equals(model.getValueAt(0, c))
                    && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
            }
            assertEquals("20261217:0930-20261217:1600", model.getValueAt(0, c));
        }
    }
}
