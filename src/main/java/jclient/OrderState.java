package jclient;

import jfix.OrderEvent;

/**
 * A state of an order between its sending and its end: the events of the server move it on. A
 * state that does not expect an event stays as it is.
 */
abstract class OrderState {
    private final String message;

    OrderState(String message) {
        this.message = message;
    }

    String getMessage() {
        return message;
    }

    /** The state of a new order, before the server has acknowledged it. */
    static OrderState initial() {
        return new NewOrderState("New");
    }

    OrderState onAck(OrderEvent event, boolean success) {
        return this;
    }

    OrderState onAccept(OrderEvent event, boolean success) {
        return this;
    }

    OrderState onCancel(OrderEvent event, boolean success) {
        return this;
    }

    OrderState ackState() {
        return new Settled("Acknowledged") {
            @Override
            OrderState onAccept(OrderEvent event, boolean success) {
                return confirmedState();
            }

            @Override
            OrderState onCancel(OrderEvent event, boolean success) {
                return cancelConfirmedState();
            }
        };
    }

    OrderState confirmedState() {
        return new Settled("Confirmed") {
            @Override
            OrderState onCancel(OrderEvent event, boolean success) {
                return cancelConfirmedState();
            }
        };
    }

    OrderState cancelConfirmedState() {
        return new Settled("Cancel confirmed");
    }

    @Override
    public String toString() {
        return message;
    }

    private static class Settled extends OrderState {
        Settled(String message) {
            super(message);
        }
    }
}
