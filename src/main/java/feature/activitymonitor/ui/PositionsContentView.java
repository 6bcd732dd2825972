package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorController;

/**
 * The card of the portfolio view of an activity tab.
 */
class PositionsContentView extends ContentView {

    PositionsContentView(ActivityMonitorController controller) {
        super(new PortfolioActivityView(controller));
    }
}
