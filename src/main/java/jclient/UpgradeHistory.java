/*
 * Keeps three independent boolean flags that are written through setters. isAutoTabsApplied reads
 * back the value that setAutoTabsApplied writes, and the calls need no particular order.
 */
package jclient;

public class UpgradeHistory {
    private boolean autoTabsApplied;
    private boolean autoTabsAdded;
    private boolean mainWinTabsUsed;

    public boolean isAutoTabsApplied() {
        return autoTabsApplied;
    }

    public void setAutoTabsAdded(boolean tabsAdded) {
        this.autoTabsAdded = tabsAdded;
    }

    public void setAutoTabsApplied(boolean flag) {
        this.autoTabsApplied = flag;
    }

    public void setMainWinTabsUsed(boolean flag) {
        this.mainWinTabsUsed = flag;
    }
}
