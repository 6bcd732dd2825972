package jclient;

import feature.selector.menu.MenuCallback;
import trader.order.ExchangeApplier;

/**
 * Callback attached to the menu for the cancel option of the selected order.
 */
class CancelCallback implements MenuCallback {

    private final Order order;

    CancelCallback(Order order) {
        this.order = order;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel() {
        // Passes the fixed code '0' with the order.
        ExchangeApplier.apply(order, '0');
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onOK() {}
}
