/*
 * Matches only valid, final orders whose status equals the given value exactly, compared as a
 * whole value rather than as a bit test.
 */
package jclient;

public class OrderFilter implements OrderMatcher {
    private final int filterFlag;

    public OrderFilter(int flags) {
        filterFlag = flags;
    }

    @Override
    public boolean matches(Order order) {
        return order.isValid() && order.getStatus() == filterFlag && order.isFinal();
    }
}
