package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorController;

/**
 * The card of the trades view of an activity tab.
 */
class TradesContentView extends ContentView {

    TradesContentView(ActivityMonitorController controller) {
        super(new TradesActivityView(controller));
    }
}
