package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorController;

/**
 * The card of the trades summary view of an activity tab.
 */
class SummaryContentView extends ContentView {

    SummaryContentView(ActivityMonitorController controller) {
        super(new TradesSummaryActivityView(controller));
    }
}
