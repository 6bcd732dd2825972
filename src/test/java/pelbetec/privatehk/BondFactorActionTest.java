package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jfix.StandInLogin;

public class BondFactorActionTest {

    @Test
    public void asksForTheFactorFirstAndThenForABondRow() throws Exception {
        StandInLogin.login();
        AppContext.getInstance().getTabManager().setActivePage(null);
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction action = SimulationSwitchTest.action("Set bond factor multiplier of selected bond (multiplier)", lines);
        SimulationSwitchTest.run(action, "");
        SimulationSwitchTest.run(action, "0.5");
        assertEquals("[Enter factor into paramerers line, Select a valid row in main table]", lines.toString());
    }
}
