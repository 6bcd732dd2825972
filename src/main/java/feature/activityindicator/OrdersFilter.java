/*
 * Accepts an orders monitor whose header filter is set to live or all orders; with a non-zero
 * guard only the live filter is accepted. OrdersIndicator counts the accepted monitors to decide
 * whether its badge is active.
 */
package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityContent;
import feature.activitymonitor.ui.OrdersActivityView;
import feature.activitymonitor.ui.OrdersFilterPanel;
import feature.activitymonitor.ui.OrdersFilterType;

import trader.tab.TabContent;
import trader.tab.TabFilter;

/** Filter specific to the order monitor tab. */
final class OrdersFilter
    implements TabFilter {

    @Override
    public boolean accept(TabContent tab) {
        // The casts require the content to be an orders activity view whose header is an
        // OrdersFilterPanel.
        ActivityContent monitorTab = (ActivityContent) tab;
        OrdersFilterPanel filterPanel =
            (OrdersFilterPanel) ((OrdersActivityView) monitorTab
                .getView()
                .getContent(ActivityMonitorContentType.ORDERS))
                .getHeaderPanel();

        boolean isLiveFilter =
            filterPanel.getSelectedFilter() ==
            OrdersFilterType.LIVE;

        if (ActivityIndicatorPanel.guard != 0) {
            return isLiveFilter;
        }
        if (isLiveFilter) {
            return true;
        }

        boolean isAllFilter =
            filterPanel.getSelectedFilter() ==
            OrdersFilterType.ALL;

        return isAllFilter;
    }
}
