/*
 * Runs the unavailable-hosts hotkey action twice and checks what it writes: with an empty
 * parameter line it asks for hosts, and with a comma-separated list it reports them as sent.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jfix.StandInLogin;

public class UnavailableHostsActionTest {

    @Test
    public void sendsTheTypedHostsAndAsksForThemWhenNoneAreTyped() throws Exception {
        StandInLogin.login();
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction action = SimulationSwitchTest.action("Report unavailable hosts (hosts)", lines);
        SimulationSwitchTest.run(action, "");
        SimulationSwitchTest.run(action, "hosta,hostb");
        // One line per run, in run order: the prompt from the empty run comes first, then the
        // report.
        assertEquals(2, lines.size());
        assertEquals("Enter host(s) into paramerers line. For devhost.example peer enter NOT a devhost.example", lines.get(0));
        assertEquals("Status sent. Base host= Unavailable hosts:hosta,hostb", lines.get(1));
    }
}
