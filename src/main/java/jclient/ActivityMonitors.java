package jclient;

import feature.activitymonitor.ActivityContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.MonitorWindow;
import pelbetec.selection.SelectionEvent;
import trader.tab.Tab;
import trader.tab.TabFilter;
import trader.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity monitors of the client: a page of activity tabs, one a content type (orders,
 * trades, trades summary, portfolio), each with its views.
 */
public class ActivityMonitors {
    private TabPage page;

    /** The monitors of the content type that the filter accepts. */
    public List<Object> findMonitors(Object value, Object ordersFilter) {
        List<Object> found = new ArrayList<>();
        if (page == null) {
            return found;
        }
        for (Tab tab : page.getTabs()) {
            if (tab instanceof ActivityContent) {
                ActivityContent content = (ActivityContent) tab;
                ActivityMonitorContentType type = content.getContentData().getSelection().getType();
                if (type == value && content.getView().getContent(type) != null
                        && (!(ordersFilter instanceof TabFilter) || ((TabFilter) ordersFilter).accept(content))) {
                    found.add(content);
                }
            }
        }
        return found;
    }

    public MonitorWindow openOrdersMonitor() {
        return openMonitor(ActivityMonitorContentType.ORDERS, SelectionEvent.NONE);
    }

    /** Shows the activity page with the tab of the content type in front; opens them as needed. */
    public MonitorWindow openMonitor(ActivityMonitorContentType type, SelectionEvent selection) {
        AppContext app = AppContext.getInstance();
        if (page == null || !page.isDisplayable()) {
            page = new TabPage(app, app.translate("Activity"), "activity");
            page.setSize(1000, 420);
        }
        ActivityContent shown = null;
        for (Tab tab : page.getTabs()) {
            if (tab instanceof ActivityContent
                    && ((ActivityContent) tab).getContentData().getSelection().getType() == type) {
                shown = (ActivityContent) tab;
            }
        }
        if (shown == null) {
            page.addTab(app.getFeatures().getActivityMonitor().createContent(page, type));
        } else {
            page.selectTab(shown);
        }
        page.setVisible(true);
        page.toFront();
        return new MonitorWindow(page, true);
    }
}
