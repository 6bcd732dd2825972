package feature.activitymonitor;

import belvalio.AbstractContent;

import feature.activitymonitor.ui.OrdersFilterType;

/**
 * The saved content of an activity monitor: what it shows, the orders filter, and the name the
 * user gave it.
 */
public class ActivityMonitorContent extends AbstractContent {

	private ActivityMonitorContentType m_contentType;

	private OrdersFilterType m_ordersFilter = OrdersFilterType.LIVE;

	private String m_name;

	public ActivityMonitorContent(ActivityMonitorContentType contentType) {
		m_contentType = contentType;
	}

	/** A content that shows the type. */
	public static ActivityMonitorContent forContentType(ActivityMonitorContentType contentType) {
		return new ActivityMonitorContent(contentType);
	}

	public ActivityMonitorContentType getType() {
		return m_contentType;
	}

	public OrdersFilterType getOrdersFilter() {
		return m_ordersFilter;
	}

	/** Whether the user named the monitor. */
	public boolean hasName() {
		return m_name != null && m_name.length() > 0;
	}

	@Override
	public boolean isEmpty() {
		return m_contentType == null;
	}

	@Override
	public String toString() {
		return "ActivityMonitorContent " + m_contentType + " " + m_ordersFilter + (hasName() ? " " + m_name : "");
	}
}
