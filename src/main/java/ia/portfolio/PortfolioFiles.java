/*
 * Static helpers for the portfolio data location and for whether a portfolio manager is available.
 * They read global state from AppContext and RiskEventFeed. In remote mode the literal rnpfs is
 * appended straight onto the data directory string, with no separator added here.
 */
package ia.portfolio;

import app.RiskEventFeed;

import java.io.File;

import jclient.AppContext;

public class PortfolioFiles {
    public static File getPortfolioFile() {
        boolean remote = isRemoteMode();
        // Example: a data directory of "/data/" gives "/data/rnpfs" in remote mode and "/data/"
        // otherwise.
        String path = remote ? AppContext.instance().getDataDirectory() + "rnpfs" : AppContext.instance().getDataDirectory();
        return new File(path);
    }

    public static boolean isRemoteMode() {
        return AppContext.instance().getSettings().isRemote();
    }

    public static boolean hasPortfolioManager() {
        RiskEventFeed engine;
        boolean guard = PortfolioUtil.guard;
        // With the guard unset, a missing feed instance returns false instead of being
        // dereferenced.
        if (!guard) {
            engine = RiskEventFeed.getInstance();
            if (engine == null)
                return false;
        }
        engine = RiskEventFeed.getInstance();
        return engine.getPortfolioManager().isAvailable();
    }
}
