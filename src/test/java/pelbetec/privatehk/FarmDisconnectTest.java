/*
 * Subscribes a listener for the market data service that records each change as its type and
 * availability. It then runs every action named "Disconnect MD farms" from a new ApplicationHub.
 * The action's one line and the listener's two events, false then true, are checked with no wait
 * in between. So both must already be there when execute returns.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import jfix.StandInLogin;
import obtator.jutils.MessageSink;

public class FarmDisconnectTest {

    @Test
    public void dropsTheMarketDataFarmWhoseListenersHearItGoAndComeBack() throws Exception {
        StandInLogin.login();
        final List<String> heard = new CopyOnWriteArrayList<String>();
        AppContext.getInstance().getConnection().subscribe(new ServiceListener() {
            public void serviceChanged(ServiceType type, boolean available) {
                heard.add(type + " " + available);
            }
        }, ServiceType.MARKET_DATA);
        final List<String> lines = new CopyOnWriteArrayList<String>();
        // Only actions with that exact name are given the output and executed; the others are
        // skipped.
        for (PrivateHotkeyAction action : ApplicationHub.actionsOf(new ApplicationHub())) {
            if (action.getName().equals("Disconnect MD farms")) {
                action.setOutput(new MessageSink() {
                    public void write(String message) {
                        lines.add(message);
                    }
                    public boolean isActive() {
                        return true;
                    }
                });
                action.execute(AppContext.getInstance(), null);
            }
        }
        assertEquals("[Disconnecting MD farm market data]", lines.toString());
        // The order matters: first unavailable, then available again, and nothing else for that
        // service.
        assertEquals("[MARKET_DATA false, MARKET_DATA true]", heard.toString());
    }
}
