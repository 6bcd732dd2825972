package jclient.page;

import jclient.OrderCreator;

/**
 * Where the orders of a page come from: the creator that makes them, whether they may be changed,
 * and the order kinds offered, as a bit mask.
 */
interface OrderSource {
    boolean isReadOnly();

    int getMaskValue();

    OrderCreator getOrderCreator();
}
