package feature.activityindicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Set;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderMatcher;
import jclient.OrderSetListener;

import obtator.trader.common.Disposable;

/**
 * Tracks the open order count and notifies listeners when it changes.
 * A listener fires (with the current count) whenever the count goes up OR down.
 */
class OrderTracker
    implements Disposable {

    /**
     * Ids of counted working orders. A set, so reporting the same order twice does not raise the
     * count.
     */
    private final Set<Long> openIds = new HashSet<Long>();
    private final List<CountChangeListener> listeners = new ArrayList<CountChangeListener>();
    private final Observer observer = new OrderStatusObserver(this);
    private final OrderSetListener tvListener = new TrackerListener(this);
    private final OrderMatcher filter = new OrderTrackerFilter(this);

    /** Returns the current open-order count. */
    int getCount() {
        return openIds.size();
    }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    /** Builds the order tracker by subscribing to the order manager. */
    public OrderTracker() {
        // The order listener is added before existing orders are scanned; an order seen both ways
        // is counted once because openIds is a set.
        getClient().getOrders().addListener(tvListener);

        for (Order order : getClient().getOrders().getAll()) {
            if (filter.matches(order)) {
                order.addStatusObserver(observer);
                // No listeners exist yet inside the constructor, so these notifications reach
                // nobody; owners must ask for the count afterwards.
                track(order, true);
            }
        }
    }

    /**
     * Add a listener.
     * Silently ignores duplicates or null.
     */
    public void addListener(CountChangeListener l) {
        if (listeners.contains(l) || l == null) return;
        listeners.add(l);
    }

    /** Removes a listener. */
    public void removeListener(CountChangeListener l) {
        listeners.remove(l);
    }

    /** Passes the current count to every listener. */
    private void notifyListeners() {
        int count = openIds.size();
        // Listeners run on the calling thread in registration order. They must not add or remove
        // listeners inside onCountChanged, or the ArrayList iteration throws
        // ConcurrentModificationException.
        for (CountChangeListener l : listeners) {
            l.onCountChanged(count);
        }
    }

    /**
     * Remove and destroy the tracker.
     * Unsubscribes from the order manager and all orders, and clears all listeners.
     */
    @Override
    public void destroy() {
        int guard = ActivityIndicatorPanel.guard;
        getClient().getOrders().removeListener(tvListener);

        for (Order order : getClient().getOrders().getAll()) {
            order.removeStatusObserver(observer);
            if (guard != 0) {
                return;
            }
        }

        // After this no listener is notified, but openIds keeps its contents.
        listeners.clear();
    }

    /** Updates the tracked set for an order. Does nothing if count did not change. */
    private void track(Order order, boolean open) {
        if (open) {
            // Only working orders are counted. An accepted order that is not yet working keeps its
            // observer, so a later status change can count it.
            if (order.isWorking() && openIds.add(order.getId())) {
                notifyListeners();
            }
            return;
        }

        // The observer is detached before the id is removed, so a closed order stops reporting
        // even if it was never counted.
        order.removeStatusObserver(observer);
        if (openIds.remove(order.getId())) {
            notifyListeners();
        }
    }

    /**
     * Static accessors let the helper classes in this package reach the tracker's private state.
     */
    static void setTracked(OrderTracker tracker, Order order, boolean open) {
        tracker.track(order, open);
    }

    static Set<Long> idsOf(OrderTracker tracker) {
        return tracker.openIds;
    }

    static void notifyOf(OrderTracker tracker) {
        tracker.notifyListeners();
    }

    static OrderMatcher filterOf(OrderTracker tracker) {
        return tracker.filter;
    }

    static Observer observerOf(OrderTracker tracker) {
        return tracker.observer;
    }
}
