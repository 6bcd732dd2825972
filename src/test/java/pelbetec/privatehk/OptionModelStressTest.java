/*
 * Checks the option-model stress action: parameter errors, an unknown symbol, and a full run of
 * ten rounds on a known stock. A run writes that the contract and the model were resolved, one
 * Iteration line per round with its delay, From-Record lines for rounds that got market data, and
 * a closing line. The test waits for that closing line before counting.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jfix.StandInLogin;

public class OptionModelStressTest {

    @Test
    public void resolvesTheStockAndChurnsItsModelTenTimes() throws Exception {
        // each round listens up to 100 ms: the stand-in's market ticks often enough that some rounds hear a tick
        System.setProperty("tradingserver.tickMillis", "10");
        // The tick property is set before the login, so it is already in place when the session
        // starts.
        StandInLogin.login();
        final List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction stress = SimulationSwitchTest.action("Option model stress (symbol;most delay in ms)", lines);
        SimulationSwitchTest.run(stress, "");
        // A delay that is not a number is rejected at once, so both messages are checked with no
        // wait.
        SimulationSwitchTest.run(stress, "IBM;x");
        assertEquals("[Enter a stock symbol into the parameters line (symbol;most delay in ms), Not a delay in ms: x]", lines.toString());

        lines.clear();
        // A symbol with no delay part; the server's answer is that no such stock exists.
        SimulationSwitchTest.run(stress, "IBM1");
        // Waits up to 30 s for the server's answer.
        for (long end = System.currentTimeMillis() + 30000; lines.isEmpty() && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        assertEquals("[No stock IBM1]", lines.toString());

        lines.clear();
        SimulationSwitchTest.run(stress, "IBM;100");
        // Waits up to 30 s for the ten rounds.
        for (long end = System.currentTimeMillis() + 30000; !lines.contains("Simulation completed") && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        assertEquals("EC resolved", lines.get(0));
        assertEquals("Model resolved", lines.get(1));
        int rounds = 0;
        int computed = 0;
        for (String line : lines) {
            if (line.startsWith("Iteration:")) {
                // The delay is the number after "delay:" (six characters) at the line's end; with
                // 100 as the most delay it must stay below 100, so "...delay:57" passes with 57.
                assertTrue(line, Integer.parseInt(line.substring(line.indexOf("delay:") + 6)) < 100);
                rounds++;
            } else if (line.startsWith("From-Record Computation:")) {
                // the model's values from the stock's market data
                assertTrue(line, line.matches("From-Record Computation:last [0-9.]+, implied volatility [0-9.]+%"));
                computed++;
            }
        }
        assertEquals(10, rounds);
        // At least one round must have computed values from market data.
        assertTrue(lines.toString(), computed > 0);
        assertEquals("Simulation completed", lines.get(lines.size() - 1));
    }
}
