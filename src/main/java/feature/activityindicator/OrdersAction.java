/*
 * Handles a click or hotkey on the orders badge by bringing up an orders view next to it. That
 * view is the activity monitor when the setting is on and the badge is not on a detached desktop;
 * otherwise it is the pending-orders tab wrapped in a MonitorWindow. While DebugFlags.enabled is
 * set, each run also increments the shared guard.
 */
package feature.activityindicator;

import feature.activitymonitor.MonitorWindow;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.PageKey;

import jfix.PendingType;

import trader.action.BaseAction;
import trader.common.factory.TabFactory;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

import trader.tab.TabPage;

import obtator.jutils.DebugFlags;

class OrdersAction
    extends BaseAction {
    final OrdersIndicator owner;

    /** Builds with owner, tag. */
    OrdersAction(OrdersIndicator owner, ChainTag tag) {
        super(tag);
        this.owner = owner;
    }

    /**
     * Invoked when an action occurs.
     *
     * @param e the parameter
     */
    @Override
    public void perform(ActionEvent e) {
        int guard = ActivityIndicatorPanel.guard;
        Window parentWindow = SwingUtilities.getWindowAncestor(owner.getIndicator());
        boolean useActivityMonitor = getClient().getSettings().useActivityMonitor();
        DesktopType desktopType;
        // Outside a DesktopWindow the badge counts as on the main desktop; with a non-zero guard
        // the cast is always made.
        if(guard == 0 && !(parentWindow instanceof DesktopWindow))
            desktopType = DesktopType.MAIN;
        else
            desktopType = ((DesktopWindow)parentWindow).getDesktopType();
        MonitorWindow activityBlog;
        if(desktopType != DesktopType.DETACHED && useActivityMonitor)
        {
            activityBlog = getClient().getWindowManager().getActivityMonitors().openOrdersMonitor();
        } else
        {
            PageKey pendingKey = getClient().getPageKeys().forPendingType(PendingType.ORDERS);
            // Orders are refreshed before the tab is looked up and created, so the tab opens on
            // current data.
            getClient().getOrders().refresh();
            TabPage toggleTab = getClient().getPages().find(pendingKey);
            activityBlog = new MonitorWindow(toggleTab, false);
            // A false result means no tab was created; the null then skips the bring-to-front step
            // below.
            if(TabFactory.getInstance().createTab(ChainTags.ORDERS_TAB, toggleTab))
            {
                toggleTab.getTab(pendingKey).select();
                if(guard != 0)
                    activityBlog = null;
            } else
            {
                activityBlog = null;
            }
        }
        if(guard != 0 || activityBlog != null)
        {
            JFrame frame = activityBlog.getFrame();
            if(guard != 0 || frame != null)
            {
                frame.toFront();
                activityBlog.placeNear((Component) e.getSource());
            }
        }
        // Writes back the incremented value, so each run with debug flags on raises guard by one,
        // e.g. 0 to 1, which flips the guard-dependent branches in the package.
        if(DebugFlags.enabled)
        {
            guard++;
            ActivityIndicatorPanel.guard = guard;
        }
    }
}
