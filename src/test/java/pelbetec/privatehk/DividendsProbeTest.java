/*
 * Runs QueryDividendsAction with its output collected in a list. With no parameters it writes a
 * prompt. With " IBM ", padded with spaces, the second line, awaited up to 30 s, must start with
 * "Dividends of IBM", so the symbol is used without the spaces.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jfix.StandInLogin;
import obtator.jutils.MessageSink;

public class DividendsProbeTest {

    @Test
    public void asksForTheStockOnTheParametersLine() throws Exception {
        StandInLogin.login();
        final List<String> lines = new CopyOnWriteArrayList<String>();
        QueryDividendsAction probe = new QueryDividendsAction("Query dividends (symbol)");
        probe.setOutput(new MessageSink() {
            public void write(String message) {
                lines.add(message);
            }
            public boolean isActive() {
                return true;
            }
        });
        // No parameters are set yet, so the action writes only the prompt.
        probe.perform(AppContext.getInstance(), null);
        assertEquals("[Enter a stock symbol into the parameters line]", lines.toString());

        probe.setParams(" IBM ");
        probe.perform(AppContext.getInstance(), null);
        // The answer comes later, so the list is polled every 20 ms for up to 30 s until it holds
        // a second line.
        for (long end = System.currentTimeMillis() + 30000; lines.size() < 2 && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        assertTrue(lines.toString(), lines.get(1).startsWith("Dividends of IBM"));
    }
}
