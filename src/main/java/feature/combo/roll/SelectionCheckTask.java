/*
 * Deferred check that selects the order in the panel's selection handler only if, when the task
 * runs, the order is still the spread model's current order by identity and is still selectable.
 */
package feature.combo.roll;

import jclient.Order;

final class SelectionCheckTask implements Runnable {

    private final RollOrderPanel owner;
    private final Order order;

    SelectionCheckTask(RollOrderPanel owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void run() {
        Order curentOrder = RollOrderPanel.getSpreadModel(owner).getOrder();
        if (curentOrder != order || !order.isSelectable())
            return;
        RollOrderPanel.getSelectionHandler(owner).select(order);
    }
}
