/*
 * Does nothing while updates are off for the table, or while the table is sorted by a column other
 * than 15 with a non-continuous sorter. Otherwise it flips the table's toggle state and requests a
 * refresh with false.
 */
package feature.activitymonitor.ui;

/**
 * Toggles the table state and refreshes it when updates are enabled.
 */
class TradeRefreshTask implements Runnable {
    final ActivityMonitorPortfolioTable owner;

    TradeRefreshTask(final ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!ActivityMonitorPortfolioTable.isUpdatesEnabled(owner))
        {
            return;
        }
        if ((owner.getSortColumnId() != 15)) {
            if(!owner.getSorter().isContinuous()) {
                return;
            }
        }

        ActivityMonitorPortfolioTable.setToggleState(owner, !owner.getToggleState());

        ActivityMonitorPortfolioTable.getRefresher(owner).requestRefresh(false);
    }
}
