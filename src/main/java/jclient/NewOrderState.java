/*
 * State of a new order: accept moves it to the confirmed state, while ack and cancel log an
 * invalid-transition warning yet still move to the ack and cancel-confirmed states. The event and
 * success flag are not read in any of the three.
 */
package jclient;

import jfix.OrderEvent;
import jutils.ChartUtils;

/**
 * A concrete implementation of the order state of a new order.
 */
final class NewOrderState extends OrderState {

    NewOrderState(String message) {
        super(message);
    }

    @Override
    OrderState onAck(OrderEvent event, boolean success) {
        ChartUtils.logWarning("invalid state transition: order could not move from new to ack directly");

        return ackState();
    }

    @Override
    OrderState onAccept(OrderEvent event, boolean success) {
        return confirmedState();
    }

    @Override
    OrderState onCancel(OrderEvent event, boolean success) {
        ChartUtils.logWarning("invalid state transition: order could not move from new to cancel confirmed directly");

        return cancelConfirmedState();
    }
}
