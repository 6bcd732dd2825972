/*
 * Opens the trades view next to the trades badge on a click or hotkey. While guard is zero it uses
 * the activity monitor, unless the badge is on a detached desktop or the monitor setting is off.
 * In those cases it calls ensurePage on the trades pages and wraps the page in a MonitorWindow. A
 * non-zero guard always takes the page path, skips ensurePage, and toggles DebugFlags.enabled,
 * which decides whether OrdersAction raises guard.
 */
package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.MonitorWindow;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionEvent;

import trader.action.BaseAction;
import trader.common.tag.ChainTag;

import obtator.jutils.DebugFlags;

class TradesAction
    extends BaseAction {
    final TradesIndicator owner;

    /** Builds with owner, tag. */
    TradesAction(TradesIndicator owner, ChainTag tag) {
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
        if(guard == 0 && !(parentWindow instanceof DesktopWindow))
            desktopType = DesktopType.MAIN;
        else
            desktopType = ((DesktopWindow)parentWindow).getDesktopType();
        MonitorWindow activityBlog;
        // Unlike OrdersAction, this branch also requires a zero guard.
        if(guard == 0 && desktopType != DesktopType.DETACHED && useActivityMonitor)
        {
            activityBlog =
                getClient()
                    .getWindowManager()
                    .getActivityMonitors()
                    .openMonitor(
                        ActivityMonitorContentType.TRADES,
                        SelectionEvent.NONE
                    );
        } else
        {
            if(guard == 0)
            {
                // Called only while guard is zero; the page that getPage returns below is then
                // wrapped.
                getClient()
                    .getWindowManager()
                    .getTradesPages()
                    .ensurePage();
            }
            activityBlog =
                new MonitorWindow(
                    getClient()
                        .getWindowManager()
                        .getTradesPages()
                        .getPage(),
                    false
                );
        }
        if(guard != 0)
        {
            activityBlog.placeNear((Component) e.getSource());
        } else if(activityBlog != null)
        {
            activityBlog.getFrame().toFront();
            activityBlog.placeNear((Component) e.getSource());
        }
        if(guard != 0)
        {
            // Each run with a non-zero guard flips the flag, e.g. on, off, on over three clicks.
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }
}
