/*
 * Adapts an OrderPage to OrderSource as a writable source with fixed mask value 6, returning the
 * page's orderCreator field, read on each call.
 */
package jclient.page;

import jclient.OrderCreator;

class OrderCreatorHolder implements OrderSource {
    final OrderPage page;

    OrderCreatorHolder(final OrderPage page) {
        this.page = page;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public int getMaskValue() {
        return 6;
    }

    @Override
    public OrderCreator getOrderCreator() {
        return page.orderCreator;
    }
}
