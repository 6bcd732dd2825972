/*
 * Places the orders and trades badges side by side and keeps them up to date. Count changes from
 * the orders tracker and activity changes from the executions tracker both go through
 * scheduleRefresh, which runs a RefreshTask after a delay. The static visitor does the same for
 * the panel of every main window. destroy removes the two listeners the constructor added, then
 * destroys both indicators.
 */
package feature.activityindicator;

import feature.font.FontSettings;
import feature.font.FontType;
import feature.mainwin.WindowVisitor;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.plaf.BladeHost;
import veldaren.plaf.FontAware;

import obtator.jutils.thread.DelayedTimer;

import obtator.trader.common.Disposable;

/**
 * Panel containing two activity indicator buttons: one for orders and one for trades.
 */
public class ActivityIndicatorPanel
    extends JPanel
    implements FontAware, Disposable {

    /**
     * One instance shared by all panels; registerMainWinListener passes it to every main window,
     * so each session's panel schedules its own refresh.
     */
    private static WindowVisitor LISTENER = new IndicatorRefreshVisitor();

    private final OrdersIndicator ordersIndicator;
    private final TradesIndicator tradesIndicator;

    private CountChangeListener countListener = new CountListener(this);
    private feature.activitymonitor.ActivityChangeListener activityListener =
        new ActivityRefreshListener(this);

    /**
     * Shared across the package: OrdersAction increments it while DebugFlags.enabled is set, and a
     * non-zero value switches many checks in the package to their other branch.
     */
    public static int guard;

    public OrdersIndicator getOrdersIndicator() { return ordersIndicator; }
    public TradesIndicator getTradesIndicator() { return tradesIndicator; }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    public ActivityIndicatorPanel(FontType font) {
        ordersIndicator = new OrdersIndicator(font);
        tradesIndicator = new TradesIndicator(font);

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        add(ordersIndicator.getIndicator());
        // Rigid spacer, 1 pixel wide, between the two badges.
        add(Box.createRigidArea(new Dimension(1, 5)));
        add(tradesIndicator.getIndicator());
        setBackground(BladeHost.panelBackground());

        // Hooks the panel to the orders indicator's own tracker; the trades indicator subscribes
        // its badge listener in its own constructor, and this adds a panel-level refresh on top.
        ordersIndicator.getTracker().addListener(countListener);
        getClient().getExecutions().getTracker().addListener(activityListener);

        // Initial refresh, so the badges show counts that existed before any change event arrives.
        scheduleRefresh();
    }

    /**
     * Schedules a refresh of both indicators after a 300 ms delay.
     */
    protected void scheduleRefresh() {
        DelayedTimer.schedule(300, new RefreshTask(this));
    }

    @Override
    public void applyFont(FontSettings font) {
        ordersIndicator.getIndicator().applyFont(font);
        tradesIndicator.getIndicator().applyFont(font);
    }

    public static void registerMainWinListener() {
        getClient().getWindowManager().getMainWindows().visitAll(LISTENER);
    }

    @Override
    public void destroy() {
        // Removes the same listener instances the constructor stored in fields; new instances
        // would not match and would stay registered.
        ordersIndicator.getTracker().removeListener(countListener);
        getClient().getExecutions().getTracker().removeListener(activityListener);
        ordersIndicator.destroy();
        tradesIndicator.destroy();
    }

    static OrdersIndicator ordersIndicatorOf(ActivityIndicatorPanel panel) {
        return panel.ordersIndicator;
    }

    static TradesIndicator tradesIndicatorOf(ActivityIndicatorPanel panel) {
        return panel.tradesIndicator;
    }
}
