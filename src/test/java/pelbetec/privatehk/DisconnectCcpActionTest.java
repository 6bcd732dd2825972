/*
 * Logs in and runs DisconnectCcpAction with its output collected in a list. It checks the one line
 * the action writes, then waits for the connection to drop within 3 s and to return within 30 s.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.AppContext;
import jfix.StandInLogin;
import obtator.jutils.MessageSink;

public class DisconnectCcpActionTest {

    /**
     * Polls isConnected every 5 ms until it equals connected. Returns true at once if it already
     * does, and false once millis have passed.
     */
    private static boolean waitFor(boolean connected, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (AppContext.getInstance().getConnection().isConnected() != connected) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(5);
        }
        return true;
    }

    @Test
    public void dropsTheServerConnectionWhichThenComesBack() throws Exception {
        StandInLogin.login();
        // A plain list is enough here: the line is asserted as soon as perform returns, so it is
        // already written by then.
        final List<String> lines = new ArrayList<String>();
        DisconnectCcpAction action = new DisconnectCcpAction("Disconnect CCP");
        action.setOutput(new MessageSink() {
            public void write(String message) {
                lines.add(message);
            }
            public boolean isActive() {
                return true;
            }
        });
        action.perform(AppContext.getInstance(), null);
        assertEquals("[Disconnecting CCP]", lines.toString());
        // Polled every 5 ms, so a short spell without a connection before the reconnect is not
        // missed.
        assertTrue("the connection did not drop", waitFor(false, 3000));
        assertTrue("the connection did not come back", waitFor(true, 30000));
    }
}
