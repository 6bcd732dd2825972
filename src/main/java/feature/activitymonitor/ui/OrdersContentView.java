package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorController;

/**
 * The card of the orders view of an activity tab.
 */
class OrdersContentView extends ContentView {

    OrdersContentView(ActivityMonitorController controller) {
        super(new OrdersActivityView(controller));
    }
}
