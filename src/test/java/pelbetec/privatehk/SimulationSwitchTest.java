/*
 * Holds helpers shared by the other console tests: action finds a console action by exact name and
 * sends its output into a list, and run sets parameters and executes it. Its own test enables and
 * disables one simulation twice each, checking that repeats are reported but not applied again and
 * that each message lists the enabled set.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jfix.StandInLogin;
import obtator.jutils.MessageSink;

public class SimulationSwitchTest {

    /**
     * Searches the actions of a new ApplicationHub; the first one with exactly this name gets a
     * sink that writes into lines and is returned, and no match fails the test with an
     * AssertionError.
     */
    static PrivateHotkeyAction action(String name, final List<String> lines) {
        for (PrivateHotkeyAction action : ApplicationHub.actionsOf(new ApplicationHub())) {
            if (action.getName().equals(name)) {
                action.setOutput(new MessageSink() {
                    public void write(String message) {
                        lines.add(message);
                    }
                    public boolean isActive() {
                        return true;
                    }
                });
                return action;
            }
        }
        throw new AssertionError("the console lists no " + name);
    }

    /**
     * Passes null as the second argument to execute, unlike tests that hand a table in directly.
     */
    static void run(PrivateHotkeyAction action, String params) throws Exception {
        action.setParams(params);
        action.execute(AppContext.getInstance(), null);
    }

    @Test
    public void enablesAndDisablesSimulationsByName() throws Exception {
        StandInLogin.login();
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction enable = action("Enable simulation (name)", lines);
        PrivateHotkeyAction disable = action("Disable simulation (name)", lines);
        run(enable, "switchtest");
        run(enable, "switchtest");
        run(disable, "switchtest");
        run(disable, "switchtest");
        assertEquals("[Enabled switchtest; enabled: [switchtest], Already enabled switchtest; enabled: [switchtest], "
                + "Disabled switchtest; enabled: [], Not enabled switchtest; enabled: []]", lines.toString());
    }
}
