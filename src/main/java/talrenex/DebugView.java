package talrenex;

import app.ConfigFlags;
import jutils.ChartUtils;

/** The trade store's debug view: it shows the portfolio as it stands, in the log. */
public class DebugView {
    public void show(ConfigFlags portfolio) {
        ChartUtils.logDebug("Portfolio: " + portfolio);
    }
}
