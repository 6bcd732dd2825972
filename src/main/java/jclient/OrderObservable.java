package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its observers when the limit price of an order changes, so that the transmission of the
 * change can be paced.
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

    public void fireLimitPriceChanged(Order order, double oldLimitPrice, double newLimitPrice, double tickSize) {
        for (OrderObserver observer : observers) {
            observer.onLimitPriceChanged(order, oldLimitPrice, newLimitPrice, tickSize);
        }
    }
}
