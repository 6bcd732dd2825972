/*
 * Drives the historical-volatility action through an empty input, a set, an invalid value and a
 * reset, checking both its messages and the value kept on the stock's market record. The run
 * helper sets the parameters, performs the action, then polls the shared list until it grows.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;
import jfix.StandInLogin;
import obtator.jutils.MessageSink;

public class HistVolProbeTest {

    /**
     * Shared by the sink made in the test and by run, which watches its size; copy-on-write
     * because the messages may be written from another thread.
     */
    private final List<String> lines = new CopyOnWriteArrayList<String>();

    private void run(SetHistoricalVolatilityAction probe, String params) throws Exception {
        int before = lines.size();
        probe.setParams(params);
        probe.perform(AppContext.getInstance(), null);
        // Waits up to 30 s for at least one new message; on timeout the loop just ends and the
        // final assertion on the whole list reports what is missing.
        for (long end = System.currentTimeMillis() + 30000; lines.size() == before && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
    }

    @Test
    public void setsAndResetsTheHistoricalVolatilityOfTheStock() throws Exception {
        StandInLogin.login();
        SetHistoricalVolatilityAction probe = new SetHistoricalVolatilityAction(null, "Set RT hist vol");
        probe.setOutput(new MessageSink() {
            public void write(String message) {
                lines.add(message);
            }
            public boolean isActive() {
                return true;
            }
        });
        run(probe, "");
        run(probe, "IBM;0.25");
        Article ibm = null;
        // The last article with a matching symbol wins; if none matches, ibm stays null and the
        // next assertion throws.
        for (Article a : AppContext.getInstance().getArticles().all()) {
            if ("IBM".equals(a.getSymbol())) {
                ibm = a;
            }
        }
        // The value is the one the spread analyzer reads.
        assertEquals(0.25, ibm.getMarketRecord().getHistVol().getValue(), 0);
        run(probe, "IBM;abc");
        run(probe, "IBM;reset");
        // After a reset the record reads Double.MAX_VALUE, the same value the quote-page test
        // checks against for an unset last price.
        assertEquals(Double.MAX_VALUE, ibm.getMarketRecord().getHistVol().getValue(), 0);
        assertEquals("[Enter symbol;value or symbol;reset into the parameters line, RTHISTVOL has been set for IBM, "
                + "Invalid input, try again, RTHISTVOL has been reset for IBM]", lines.toString());
    }
}
