package feature.activitymonitor.ui;

class ConditionalRefreshTask implements Runnable {
    final ActivityMonitorPortfolioTable controller;
    
    ConditionalRefreshTask(ActivityMonitorPortfolioTable controller) {
        this.controller = controller;
    }
    
    // refresh only when the controller reports that a refresh is due
    @Override
    public void run() {
        // Skips the sort unless the controller reports that a refresh is due.
        if (!controller.isRefreshDue()) {
            return;
        }
        controller.applySortColumn(false);
    }

}
