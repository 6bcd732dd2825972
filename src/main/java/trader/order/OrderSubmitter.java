/*
 * Order action that submits one order. A finished order is not resubmitted: the action logs a
 * cancelled or done message and fires the callback. When the policy allows background work and the
 * call comes from the Swing event thread outside batch mode, submission is scheduled as a session
 * task. Otherwise it runs directly through OrderSession.submit. handle passes the order to the
 * handler.
 */
package trader.order;

import javax.swing.SwingUtilities;

import jclient.Order;

import jfix.FixOrderState;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

import trader.order.proc.OrderAction;
import trader.order.proc.SubmitPolicy;

/**
 * Class representing an order action used to submit an order
 */
class OrderSubmitter implements OrderAction {
    final OrderSession session;
    final OrderHandler handler;
    final Order order;
    final boolean async;
    final SubmitPolicy gate;
    OrderSubmitter(OrderSession session, OrderHandler handler, Order order, boolean async,
        SubmitPolicy gate) {
        this.session = session;
        this.handler = handler;
        this.order = order;
        this.async = async;
        this.gate = gate;
    }
    /**
     * Performs the submission action
     */
    @Override
    public void perform() {
        // One callback serves every path, so completion is signalled whether the order is
        // submitted, scheduled or already done.
        SubmitCallbackListener callback = new SubmitCallback(this);
        if (!order.getState().isDone()) {
            if (gate.runsInBackground()) {
                if (!OrderSession.getInstance().isBatchMode() && 
                    SwingUtilities.isEventDispatchThread()) {
                    // The current state is written back with a copy of its status info before the
                    // task is queued for later.
                    order.setState(order.getState(), order.getStatusInfo().copy());
                    OrderSession.getInstance().schedule(new SessionTask(this, callback));
                    return;
                }
            } 
            OrderSession.submit(session, gate, callback);
            return;
        }
        ChartUtils.logStatus(order.getDescription(),
            ((order.getState() == FixOrderState.CANCELLED) 
                ? ChainTags.CANCELLED_MESSAGE.getText() : ChainTags.DONE_MESSAGE.getText()));
        callback.done();
    }
    /**
     * OrderHandler callback method
     */
    @Override
    public void handle() {
        handler.handle(order);
    }
    
}
