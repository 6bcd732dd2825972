/*
 * Checks the refresh-trade-reports action: it reports how many reports it will refresh for a
 * symbol and after what delay. A refresh due after 1 s rereads a closed report, so the report then
 * shows an execution registered after it was closed. Executions go into the session's shared trade
 * registry; two report tables subscribe to it, and one of them is destroyed before the refresh.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import talrenex.ExecActivity;
import talrenex.ExecDetail;
import talrenex.ExecReportTable;
import talrenex.ExecReportTableModel;
import talrenex.TradeKey;
import talrenex.TradeRegistry;

public class TradeReportsRefreshTest {

    /**
     * Sets the detail's fields directly with side '1', size 100 and price 10; the given id serves
     * as exec id, exec key and trade key.
     */
    static class Exec extends ExecDetail {
        Exec(String id, String symbol) {
            super(null);
            execId = id;
            execKey = id;
            this.symbol = symbol;
            side = '1';
            size = 100;
            avgPrice = 10;
            currency = "USD";
            time = System.currentTimeMillis();
            tradeKey = new TradeKey(id, 0);
        }
    }

    @Test
    public void refreshesTheTradeReportsThatShowTheSymbol() throws Exception {
        TradeRegistry registry = AppContext.getInstance().getTradeRegistry();
        registry.register(new TradeKey("rr1", 0), new Exec("rr1", "REFR"));
        ExecReportTable all = new ExecReportTable(registry, null, false, null, ExecReportTableModel.ReportSourceEnum.REPORT_STORAGE, 0);
        // Its filter accepts no execution, so this report shows none.
        ExecReportTable none = new ExecReportTable(registry, null, false, new ExecActivity() {
            public boolean isApplicable(ExecDetail detail) {
                return false;
            }
        }, ExecReportTableModel.ReportSourceEnum.REPORT_STORAGE, 0);
        all.subscribe();
        none.subscribe();
        // Destroyed while the other stays subscribed; the destroyed one is the report refreshed
        // later.
        all.destroy();

        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction refresh = SimulationSwitchTest.action("Refresh trade reports in 60 s (symbol or none for all)", lines);
        SimulationSwitchTest.run(refresh, "refr");
        // The action answers at once with the number of reports and the 60 s delay.
        assertEquals("[1 reports to refresh in 60 s]", lines.toString());

        // The closed report is read again when the refresh is due: it then shows the new execution.
        int shown = all.getReportModel().getRowCount();
        registry.register(new TradeKey("rr2", 0), new Exec("rr2", "REFR"));
        List<Object> reports = new ArrayList<Object>();
        reports.add(all);
        lines.clear();
        // Calls the scheduler directly with a 1 s delay and only the destroyed report, writing to
        // the action's console: one line when scheduled, one when done.
        ApplicationHub.scheduleRefresh(reports, 1, refresh.console());
        // Waits up to 30 s for the refresh.
        for (long end = System.currentTimeMillis() + 30000; lines.size() < 2 && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        assertEquals("[1 reports to refresh in 1 s, 1 reports refreshed]", lines.toString());
        assertEquals(shown + 1, all.getReportModel().getRowCount());
    }
}
