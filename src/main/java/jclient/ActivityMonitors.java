package jclient;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.MonitorWindow;
import jfix.PendingType;
import pelbetec.selection.SelectionEvent;
import trader.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

public class ActivityMonitors {
    private final List<Object> monitorsItems = new ArrayList<>();

    public List<Object> findMonitors(Object value, Object ordersFilter) {
        return monitorsItems;
    }

    public MonitorWindow openOrdersMonitor() {
        return openMonitor(ActivityMonitorContentType.ORDERS, SelectionEvent.NONE);
    }

    /** Shows the page of the content type in a monitor: the trades page, or the page of the pending orders. */
    public MonitorWindow openMonitor(ActivityMonitorContentType type, SelectionEvent selection) {
        AppContext app = AppContext.getInstance();
        TabPage page = type == ActivityMonitorContentType.TRADES ? app.getWindowManager().getTradesPages().getPage()
                : app.getPages().find(app.getPageKeys().forPendingType(PendingType.ORDERS));
        if (page != null) {
            page.setVisible(true);
        }
        return new MonitorWindow(page, true);
    }
}
