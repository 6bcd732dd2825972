package jcolumn.dividends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.BaseQuoteRow;
import jclient.MarketRecord;

import elrelin.TickerEntry;

import jfix.Message;
import jfix.SecType;

import jutils.ChartUtils;

/**
 * The dividend yield column: a row shows the yield of its contract's next twelve months of
 * dividends at the last price once the feed brought the dividends tick, and nothing before.
 */
public class DividendYieldColumnTest {

    @Test
    public void rowShowsTheYieldOfItsContractOnceTheDividendsCame() throws Exception {
        TickerEntry def = new TickerEntry();
        def.setConid(91401);
        def.setSymbol("DIVS");
        def.setSecType(SecType.parse("STK"));
        def.setExchange("SMART");
        def.setCurrency("USD");
        BaseQuoteRow row = new BaseQuoteRow();
        row.setArticle(AppContext.getInstance().getArticles().fromSecDef(def));
        DividendYieldColumn column = new DividendYieldColumn();
        assertNull(column.getDisplayValue(row));

        // past 2.00 and next 3.00 a share, next payment 0.75, at a last price of 100
        MarketRecord.FEED.handle(new Message("6040=209\u00016008=91401\u00016119=4\u00016120=100\u0001"
                + "6119=59\u00016120=2.0,3.0,20270115,0.75\u0001"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(ChartUtils.formatPercent(0.03), column.getDisplayValue(row));
    }
}
