package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observers of an order's limit price changes, so that the transmission of a change can
 * be paced.
 */
public class OrderObservable {

    /** Hears of limit price changes. */
    public interface OrderObserver {
        void onLimitPriceChanged(Order order, double oldLimitPrice, double newLimitPrice, double tickSize);
    }

    private final List<OrderObserver> observers = new CopyOnWriteArrayList<OrderObserver>();

    public void addObserver(OrderObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(OrderObserver observer) {
        observers.remove(observer);
    }

    /** Tells the observers that the order's limit price changed, with the price's tick size. */
    public void fireLimitPriceChanged(Order order, double oldLimitPrice, double newLimitPrice, double tickSize) {
        for (OrderObserver observer : observers) {
            observer.onLimitPriceChanged(order, oldLimitPrice, newLimitPrice, tickSize);
        }
    }

    /** Notes whether a limit price changed while it observes: a change the pacer sends. */
    public static class LimitWatch implements OrderObserver {
        private boolean changed;

        public void onLimitPriceChanged(Order order, double oldLimitPrice, double newLimitPrice, double tickSize) {
            changed = true;
        }

        public boolean isChanged() {
            return changed;
        }
    }
}
