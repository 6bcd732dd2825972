package jclient;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

/**
 * Hands the listeners of the client's state to the connection: a service listener hears when
 * the market data service of the server comes up and goes away.
 */
public class HotkeyHandler {

    public void addListener(Object listener) {
        if (listener instanceof ServiceListener) {
            AppContext.getInstance().getConnection().subscribe((ServiceListener) listener, ServiceType.MARKET_DATA);
        }
    }

    /** Runs the action as its hotkey does. */
    public void execute(Action action) {
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, (String) action.getValue(Action.NAME)));
    }

    /** Runs the action for the cancel request: the event's source is the request. */
    public void executeWithRequest(Action action, CancelRequest request) {
        action.actionPerformed(new ActionEvent(request, ActionEvent.ACTION_PERFORMED, request.getTag().name()));
    }

    /**
     * Places an order of one on the contract, on the side the order action carries
     * (pelbetec.CreateOrderAction.SIDE, a jfix.Side code), at the market; the preparer fills it in before it goes.
     */
    public Order executeOrder(Action action, Object quote, Article contract, trader.order.OrderPreparer preparer) {
        Order order = new Order(null, false, contract);
        Object side = action.getValue("side");
        order.setSide(side instanceof Character ? ((Character) side).charValue() : jfix.Side.SIDE_BUY);
        order.setOrderType(jibtypes.OrderType.MARKET);
        order.setQuantity(1);
        if (preparer != null) {
            preparer.prepare(order, null);
        }
        AppContext.getInstance().getOrderRepo().placeOrder(order, contract);
        return order;
    }
}
