/*
 * Wintab callback for a RollOrderPanel that acts only on SpreadBuilderEvent JOINED notices and
 * ignores every other flag or event type. On JOINED, the combo model's order becomes the panel's
 * current order. The order listener is detached from a different previous order and attached to
 * the new order when there is one. The new order is selected if it is working.
 */
package feature.combo.roll;

import feature.spreadbuilder.SpreadBuilderEvent;

import jclient.Order;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

final class TabEventListener implements WintabCallback {

    private final RollOrderPanel owner;

    TabEventListener(RollOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(WintabFlags flags) {
        if (!(flags instanceof SpreadBuilderEvent))
            return;
        SpreadBuilderEvent orderEvent = (SpreadBuilderEvent)flags;
        Order order;
        switch (orderEvent.getType()) {
            case JOINED:
                order = RollOrderPanel.getComboModel(owner).getOrder();
                // The listener is removed only when the previous order differs, so a repeated join
                // of the same order skips the removal.
                if (!Order.isNull(RollOrderPanel.getCurrentOrder(owner))) {
                    if (RollOrderPanel.getCurrentOrder(owner) != order)
                        RollOrderPanel.getCurrentOrder(owner).removeListener(RollOrderPanel.getOrderListener(owner));
                    RollOrderPanel.setCurrentOrder(owner, order);
                }
                else {
                    RollOrderPanel.setCurrentOrder(owner, order);
                }
                // still can be null
                if (!Order.isNull(order)) {
                    order.addListener(RollOrderPanel.getOrderListener(owner));
                    if (order.getState().isWorking())
                        RollOrderPanel.getSelectionHandler(owner).select(order);
                }
                break;
        }
    }
}
