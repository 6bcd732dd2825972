/*
 * Runs two console probes through SimulationSwitchTest and waits, with
 * LiquidHoursProbeTest.waitFor, until the given number of lines is written. The contract request
 * probe writes ACCEPTED or REJECTED with the contract it asked for. The last tick probe writes the
 * contract, then one line for the first trade tick. The test confirms that no later tick adds a
 * line.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jfix.StandInLogin;

/** The console's contract request and last tick probes answer from the server's contracts and ticks. */
public class ContractProbesTest {

    @Test
    public void writesWhetherTheContractRequestWasAccepted() throws Exception {
        StandInLogin.login();
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction probe = SimulationSwitchTest.action("Request contract (symbol;security type)", lines);
        // Only a symbol is given, and the accepted line reports it as IBM STK.
        SimulationSwitchTest.run(probe, "IBM");
        // Waits for the first answer before the second request, so lines.get(0) belongs to IBM.
        LiquidHoursProbeTest.waitFor(lines, 1);
        SimulationSwitchTest.run(probe, "NOSUCH;FUT");
        LiquidHoursProbeTest.waitFor(lines, 2);
        assertEquals("ACCEPTED: IBM STK", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).startsWith("REJECTED: "));
    }

    @Test
    public void writesTheFirstTradeTickOfTheStock() throws Exception {
        StandInLogin.login();
        List<String> lines = new CopyOnWriteArrayList<String>();
        SimulationSwitchTest.run(SimulationSwitchTest.action("Log last tick (symbol)", lines), "MSFT");
        LiquidHoursProbeTest.waitFor(lines, 2);
        assertEquals("EC:MSFT STK", lines.get(0));
        // The back-reference \1 requires the price after "last" to equal the tick price at the
        // start.
        assertTrue(lines.get(1), lines.get(1).matches("Tick:(\\d+\\.\\d+) using: last \\1 size .*"));
        // Leaves 2.5 s for further ticks; the count must still be 2 afterwards.
        Thread.sleep(2500);
        // It unsubscribed after the first trade: the later ticks write nothing.
        assertEquals(lines.toString(), 2, lines.size());
    }
}
