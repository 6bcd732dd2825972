/*
 * Logs in, transmits a one-share limit order and waits until the main frame is visible and the
 * order's status is '0', then clicks View > Dashboard on the event thread and finds the dashboard
 * frame by its title. It checks that the first tab holds a HierarchyComponent whose widgets panel
 * starts with an ActivityIndicatorPanel, and that the orders badge becomes active and visible. It
 * then disposes the frame and waits for the panel and its widgets to lose their parents. Each wait
 * polls for up to 30 seconds, and flush settles the event queue before each assertion.
 */
package veldaren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import feature.activityindicator.ActivityIndicatorPanel;

import jclient.AppContext;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import org.junit.Test;

import trader.order.OrderHandler;

/**
 * View > Dashboard opens the dashboard: its tab holds a panel (HierarchyComponent) that shows the
 * orders and trades widgets while it sits in the tab (the orders badge at once while an order
 * works), and lets them go when it is taken out.
 */
public class DashboardSupportTest {

    @Test
    public void dashboardTabShowsItsWidgetsWhileThePanelSitsInIt() throws Exception {
        // Logging in comes before any use of the order session, the stock lookup or the main frame
        // below.
        StandInLogin.login();
        Order working = new Order(null, false, StandInLogin.stock("MSFT"));
        working.setSide('1');
        working.setQuantity(1);
        working.setOrderType(OrderType.LIMIT);
        working.setLimitPrice(1);
        AppContext.getInstance().getOrderSession().transmit(working, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        long end = System.currentTimeMillis() + 30000;
        // The loop stops once all three conditions hold or after 30 seconds; a timeout does not
        // fail here, only the assertions further on do.
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible() && working.getStatus() == '0')) {
            Thread.sleep(100);
        }
        // item returns null when either the menu or its entry is missing, so the assertion below
        // reports it with its message.
        final JMenuItem item = item(AppContext.getMainFrame().getJMenuBar(), "View", DashboardSupport.TITLE);
        assertNotNull("no View > Dashboard", item);
        // The click is made on the event thread, where Swing components are handled.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
        JFrame dashboard = null;
        end = System.currentTimeMillis() + 30000;
        // Frame.getFrames is scanned every 50 ms for a showing JFrame with the dashboard's title;
        // when several match, the last one in the array is kept.
        while (dashboard == null && System.currentTimeMillis() < end) {
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof JFrame && frame.isShowing() && DashboardSupport.TITLE.equals(frame.getTitle())) {
                    dashboard = (JFrame) frame;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("no dashboard window", dashboard);
        // The first child of the content pane must be the JTabbedPane and its first tab the
        // HierarchyComponent, otherwise the casts fail the test.
        final JTabbedPane tabs = (JTabbedPane) dashboard.getContentPane().getComponent(0);
        final HierarchyComponent panel = (HierarchyComponent) tabs.getComponentAt(0);
        assertSame(panel, panel.getComponent().getParent());
        assertTrue(panel.getComponent().getComponent(0) instanceof ActivityIndicatorPanel);
        // once the panel's first refresh made the orders badge active, it shows
        final IndicatorButton ordersBadge = (IndicatorButton) ((ActivityIndicatorPanel) panel.getComponent().getComponent(0)).getComponent(0);
        // The badge turns active only after the panel's first refresh, so the test polls for it
        // rather than checking at once.
        end = System.currentTimeMillis() + 30000;
        while (!ordersBadge.isActive() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Pending visibility changes are processed before isVisible is read.
        flush();
        assertTrue("no orders badge", ordersBadge.isActive() && ordersBadge.isVisible());

        final JFrame shown = dashboard;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                shown.dispose();
            }
        });
        end = System.currentTimeMillis() + 30000;
        // getParent is polled from the test thread until the removal has happened, and then flush
        // lets the hierarchy events of that removal finish.
        while (panel.getParent() != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        flush();
        assertNull(panel.getParent());
        assertNull("the widgets stay in a panel out of its tab", panel.getComponent().getParent());
    }

    /** Lets the event thread finish what it was doing (a removal with its hierarchy events). */
    private static void flush() throws Exception {
        // The empty task is queued behind every pending event, so this returns only after those
        // events have run; calling it from the event thread itself would throw.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Returns the first entry whose text matches exactly, inside the first menu with the given
     * text. Null entries, such as non-menu components in the bar or separators in the menu, are
     * skipped.
     */
    private static JMenuItem item(JMenuBar bar, String menu, String text) {
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu candidate = bar.getMenu(m);
            if (candidate == null || !menu.equals(candidate.getText())) {
                continue;
            }
            for (int i = 0; i < candidate.getItemCount(); i++) {
                if (candidate.getItem(i) != null && text.equals(candidate.getItem(i).getText())) {
                    return candidate.getItem(i);
                }
            }
        }
        return null;
    }
}
