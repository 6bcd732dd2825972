package veldaren.wintab;

import jclient.Order;

/**
 * The content of a tab that edits an order.
 */
public interface OrderTab {

    Order getOrder();
}
