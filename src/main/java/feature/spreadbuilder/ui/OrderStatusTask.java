/*
 * Runnable that acts only when the handler holds a non-empty current order. It fires an
 * ORDER_STATUS event from the spread builder, then reads the current order again and passes it to
 * the handler's updateOrder.
 */
package feature.spreadbuilder.ui;

import feature.spreadbuilder.SpreadBuilderEvent.Type;

import jclient.Order;

class OrderStatusTask implements Runnable
{
    final OrderModelHandler handler;
    OrderStatusTask(OrderModelHandler handler)
    {
        this.handler = handler;
    }

    public void run()
    {
        Order order = OrderModelHandler.getCurrentOrder(handler);
        if(Order.isEmpty(order))
            return;
        OrderModelHandler.getSpreadBuilder(handler).fireEvent(OrderModelHandler.getSpreadBuilder(handler), Type.ORDER_STATUS);
        handler.updateOrder(OrderModelHandler.getCurrentOrder(handler));
    }
}
