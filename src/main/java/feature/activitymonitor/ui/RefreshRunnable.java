/*
 * Each run calls applySortColumn(false) on the owner, with no pending check.
 */
package feature.activitymonitor.ui;

class RefreshRunnable implements Runnable {
    final ActivityMonitorPortfolioTable owner;
    
    RefreshRunnable(ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.applySortColumn(false);
    }            
}
