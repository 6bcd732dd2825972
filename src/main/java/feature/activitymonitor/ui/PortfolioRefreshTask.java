package feature.activitymonitor.ui;

import jutils.ChartUtils;

/**
 * Shows the portfolio view's header and panels again, on the event thread.
 */
class PortfolioRefreshTask implements Runnable {
    final PortfolioActivityView view;

    PortfolioRefreshTask(PortfolioActivityView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ChartUtils.invokeOnEdt(new Runnable() {
            public void run() {
                PortfolioActivityView.refreshShown(view);
            }
        });
    }
}
