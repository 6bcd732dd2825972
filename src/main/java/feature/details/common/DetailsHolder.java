package feature.details.common;

import jattrib.Attribute;
import jattrib.Attributes;

import jclient.Order;

/**
 * The details of an order as they were loaded: its attributes, its quantity and limit price. A
 * later state of the order is verified against them.
 */
public class DetailsHolder {

    private Attributes attributes = new Attributes();
    private int quantity;
    private double limitPrice;

    /** Takes the order's details as they are now. */
    public void load(Order order) {
        attributes = order.getAttributes().copy();
        quantity = order.getQuantity();
        limitPrice = order.getLimitPrice();
    }

    /**
     * Whether the order still has the loaded details: its quantity and limit price, and each of its
     * attributes that the listener counts.
     */
    public boolean verify(Order order, DetailsListener listener) {
        if (order.getQuantity() != quantity || Double.compare(order.getLimitPrice(), limitPrice) != 0) {
            return false;
        }
        for (Attribute<?> attribute : order.getAttributes().values()) {
            if (!listener.accepts(attribute)) {
                continue;
            }
            Attribute<?> loaded = attributes.get(attribute.getClass());
            Object was = loaded == null ? null : loaded.get();
            Object now = attribute.get();
            if (was == null ? now != null : !was.equals(now)) {
                return false;
            }
        }
        for (Attribute<?> loaded : attributes.values()) {
            if (listener.accepts(loaded) && order.getAttributes().get(loaded.getClass()) == null
                    && loaded.get() != null) {
                return false;
            }
        }
        return true;
    }
}
