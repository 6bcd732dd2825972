package trader.order;

/** Where a fill of an order comes from: the order's session and request. */
public interface OrderContext {
}
