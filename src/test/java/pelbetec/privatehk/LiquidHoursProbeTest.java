package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jfix.StandInLogin;
import obtator.jutils.MessageSink;

public class LiquidHoursProbeTest {

    @Test
    public void writesTheLiquidAndTradingHoursOfTheStock() throws Exception {
        StandInLogin.login();
        final List<String> lines = new CopyOnWriteArrayList<String>();
        SimulationMgr$59 probe = new SimulationMgr$59(null, "Show liquid and trading hours (symbol)");
        probe.setOutput(new MessageSink() {
            public void write(String message) {
                lines.add(message);
            }
            public boolean isActive() {
                return true;
            }
        });
        probe.perform(AppContext.getInstance(), null);
        assertEquals("[Enter a stock symbol into the parameters line]", lines.toString());

        lines.clear();
        probe.setParams("IBM");
        probe.perform(AppContext.getInstance(), null);
        // Waits up to 30 s for the two days of trading hours.
        for (long end = System.currentTimeMillis() + 30000; lines.size() < 6 && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        // The server sends the sessions of the next two weekdays, 09:30 to 16:00.
        assertEquals(lines.toString(), 6, lines.size());
        assertEquals("Liquid Hours", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).matches("0 \\d{8}:0930-\\d{8}:1600"));
        assertTrue(lines.get(2), lines.get(2).matches("1 \\d{8}:0930-\\d{8}:1600"));
        assertEquals("Trading Hours", lines.get(3));
        assertEquals(lines.get(1), lines.get(4));
    }
}
