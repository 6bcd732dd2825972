package feature.shortablecols;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Base64;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.MarketRecord;

import elrelin.TickerEntry;

import jfix.Message;
import jfix.SecType;

import jcolumn.Column;
import jcolumn.Layout;

import feature.activitymonitor.ActivityMonitorConfig;

/**
 * The short-sale columns of the portfolio's positions: the shortable shares that the feed's tick 89
 * brings, the fee and rebate rates that the feed's fee/rebate tick (499, in Base64) keeps on the contract.
 */
public class ShortSellingColumnsTest {

    private static Column column(Layout layout, Class<?> type) {
        for (int i = 0; i < layout.getColumns().size(); i++) {
            if (type.isInstance(layout.getColumns().getColumn(i))) {
                return layout.getColumns().getColumn(i);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not in the positions layout");
    }

    @Test
    public void positionsShowTheShortableSharesAndTheRatesOfTheFeed() throws Exception {
        TickerEntry def = new TickerEntry();
        def.setConid(93101);
        def.setSymbol("KO");
        def.setSecType(SecType.parse("STK"));
        def.setExchange("SMART");
        def.setCurrency("USD");
        Article article = AppContext.getInstance().getArticles().fromSecDef(def);
        BaseQuoteRow row = new BaseQuoteRow();
        row.setArticle(article);
        Layout layout = new ActivityMonitorConfig().getPositionsLayout();
        ShortableSharesColumn shares = (ShortableSharesColumn) column(layout, ShortableSharesColumn.class);
        FeeRateColumn fee = (FeeRateColumn) column(layout, FeeRateColumn.class);
        RebateRateColumn rebate = (RebateRateColumn) column(layout, RebateRateColumn.class);
        assertEquals(null, fee.getRawValue(row));

        // fee 2.5%, present, rebate 0.5%: the tag's 20 bytes in Base64
        String rates = Base64.getEncoder().encodeToString(ByteBuffer.allocate(20).putDouble(2.5).putInt(1).putDouble(0.5).array());
        MarketRecord.FEED.handle(new Message("6040=209\u00016008=93101\u00016119=89\u00016120=1500\u00016119=499\u00016120=" + rates + "\u0001"));
        String raw = "";
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !(raw.equals("1500") && fee.getRawValue(row) != null); Thread.sleep(50)) {
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            raw = (String) shares.getRawValue(row);
        }
        assertEquals("1500", raw);
        assertEquals("1,500", shares.getDisplayValue(row));

        assertEquals("0.0250", fee.getRawValue(row));
        assertEquals("0.0050", rebate.getRawValue(row));
        assertEquals("2.5%", fee.getDisplayValue(row));
    }
}
