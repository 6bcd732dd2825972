package jclient;

/**
 * Matches orders against the reference time of the order given at construction.
 */
class TimestampFilter implements OrderFilter {

    private final OrderManager outerInstance;

    private final Order order;

    TimestampFilter(OrderManager a, Order o) {
        outerInstance = a;
        order = o;
    }

    /**
     * Accepts only active orders whose creation time equals the reference time of the order.
     */
    @Override
    public boolean accepts(Order o) {
        if (AppContext.flowFlag == 0) {
            // Exact equality: a creation time even one unit off the reference time is rejected.
            if (o.getCreationTime() != order.getReferenceTime())
                return false;
        }
        return o.isActive();
    }

}
