package jclient.page;

import jclient.OrderCreator;

/**
 * A page that makes orders: its creator, which may be replaced, is handed out through its order
 * source.
 */
class OrderPage {
    OrderCreator orderCreator = new OrderCreator();
    final OrderSource orderSource = new OrderCreatorHolder(this);
}
