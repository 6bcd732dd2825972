package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jfix.StandInLogin;

public class TradingStatusActionTest {

    @Test
    public void asksForARowWhileTheMainTableHasNoneSelected() throws Exception {
        StandInLogin.login();
        AppContext.getInstance().getTabManager().setActivePage(null);
        List<String> lines = new CopyOnWriteArrayList<String>();
        SimulationSwitchTest.run(SimulationSwitchTest.action("Set exchange trading status of selected row (status)", lines), "100");
        assertEquals("[Select valid row in main table]", lines.toString());
    }
}
