/*
 * Checks that the trading-halt action first asks for a symbol when its parameters are empty, then
 * switches one stock's halt on and off over two runs. Messages reach a thread-safe list through
 * the action's output sink, and the test polls that list because the answers come back from the
 * server later.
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

public class HaltToggleTest {

    @Test
    public void switchesTheHaltOfTheStockOnAndOff() throws Exception {
        StandInLogin.login();
        final List<String> lines = new CopyOnWriteArrayList<String>();
        ToggleTradingHaltAction halt = new ToggleTradingHaltAction(null, "Toggle trading halt (symbol)");
        halt.setOutput(new MessageSink() {
            public void write(String message) {
                lines.add(message);
            }
            public boolean isActive() {
                return true;
            }
        });
        halt.perform(AppContext.getInstance(), null);
        assertEquals("[Enter a stock symbol into the parameters line]", lines.toString());

        halt.setParams("IBM");
        for (int run = 0; run < 2; run++) {
            halt.perform(AppContext.getInstance(), null);
            for (long end = System.currentTimeMillis() + 30000; lines.size() < run + 2 && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
            }
        }
        // The first toggle must report new value 2 and the second new value 0, so the order of the
        // two runs matters.
        assertTrue(lines.toString(), lines.get(1).startsWith("HALTED conid=") && lines.get(1).endsWith(" new value=2"));
        assertTrue(lines.toString(), lines.get(2).endsWith(" new value=0"));
    }
}
