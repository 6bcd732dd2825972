package trader.order;

import jclient.Order;

/**
 * Contract for processing an order pair.
 */
public interface OrderPairHandler {

    void handlePair(Order o1, Order o2);

    /**
     * Interface fields are implicitly public static final, so these are shared, stateless-by-use
     * instances.
     */
    static OrderPairHandler forwardHandler = new ForwardPairHandler();
    static OrderPairHandler reverseHandler = new ReversePairHandler();
}
