package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.font.FontType;

import java.awt.Component;

import jclient.PageKey;

import veldaren.IndicatorButton;

import trader.action.BaseAction;
import trader.common.tag.ChainTags;

import trader.tab.TabPage;

/**
 * Owns the orders badge: a button that shows the count of tracked orders
 * and opens the orders monitor.
 */
class OrdersIndicator
    extends AbstractIndicator {

    private final BaseAction refreshAction = new OrdersAction(this, ChainTags.ORDERS_INDICATOR);
    private final OrderTracker tracker = new OrderTracker();
    /**
     * Registered with the tracker in the constructor, so every tracker count change reaches the
     * badge through this dispatcher.
     */
    private final OrdersCountDispatcher countDispatcher = new OrdersCountDispatcher(this, null);
    private final FontType font;

    /** Returns the order tracker. */
    public OrderTracker getTracker() {
        return tracker;
    }

    @Override
    IndicatorButton createIndicator() {
        IndicatorButton ind = new IndicatorButton(
            ChainTags.ORDERS_INDICATOR,
            2,
            new OrdersLabelSupplier(this),
            font);

        ind.getButton().setAlignmentX(Component.RIGHT_ALIGNMENT);
        ind.setActive(false);
        ind.setClickAction(refreshAction);
        ind.setDescription(ChainTags.ORDERS_INDICATOR_HINT.getText());
        ind.setHotkeyAction(refreshAction);

        return ind;
    }

    OrdersIndicator(FontType font) {
        this.font = font;
        // The tracker has already counted existing orders before this registration, so that first
        // count is never dispatched here; refresh() re-sends it.
        tracker.addListener(countDispatcher);
    }

    /** Re-dispatches the current count to refresh the badge state. */
    void refresh() {
        // Sends the current count even when it has not changed, so the badge can be redrawn on
        // demand.
        countDispatcher.onCountChanged(tracker.getCount());
    }

    /**
     * Returns true if no orders monitor shows live or all orders and the
     * current page is missing, minimized or hidden.
     */
    public static boolean isOrdersActive() {
        int guard = ActivityIndicatorPanel.guard;
        int monitorCount = getClient().getWindowManager().getActivityMonitors()
            .findMonitors(ActivityMonitorContentType.ORDERS, new OrdersFilter())
            .size();

        // with a non-zero guard only the parity of the monitor count is used
        if (guard != 0) {
            return (monitorCount & 1) != 0;
        }
        // A matching orders monitor already shows the orders, so the badge stays inactive.
        if (monitorCount != 0) {
            return false;
        }

        PageKey pendingKey  = getClient().getPageKeys().current();
        TabPage tab = getClient().getPages().find(pendingKey);

        // A page that cannot be found counts the same as one that is not visible.
        return tab == null || tab.getMinimizedFrame() != null || tab.isHidden();
    }

    @Override
    public void destroy() {
        // Only the tracker is released here; the widget stays with the panel.
        tracker.destroy();
    }

    static OrderTracker trackerOf(OrdersIndicator indicator) {
        return indicator.tracker;
    }
}
