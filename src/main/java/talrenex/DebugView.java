package talrenex;

import app.AccountPosition;
import jutils.ChartUtils;

/** The trade store's debug view: it shows the portfolio as it stands, in the log. */
public class DebugView {
    public void show(AccountPosition portfolio) {
        ChartUtils.logDebug("Portfolio: " + portfolio);
    }
}
