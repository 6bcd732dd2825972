package feature.activitymonitor;

import feature.activitymonitor.ui.OrdersActivityView;

import jclient.AppContext;

import trader.tab.TabPage;

/**
 * Makes the contents of activity monitor tabs, with the views of the monitor's settings.
 */
public class ActivityMonitorFeature {

	/** The settings of the monitors. */
	public ActivityMonitorConfig config() {
		return AppContext.getInstance().getServices().getSettings().getActivityMonitorConfig();
	}

	/** A content that shows the type; the orders content comes with its orders view. */
	public ActivityContent createContent(TabPage page, ActivityMonitorContentType type) {
		ActivityContent content = new ActivityContent(ActivityMonitorContent.forContentType(type));
		if (type == ActivityMonitorContentType.ORDERS) {
			content.getView().put(type, new OrdersActivityView(config()));
		}
		return content;
	}
}
