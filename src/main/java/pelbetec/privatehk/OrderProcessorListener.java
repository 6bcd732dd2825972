/*
 * Order event listener that passes each order it receives to the order manager's applyUpdate with
 * the SIMULATED update type, whatever session it arrived on.
 */
package pelbetec.privatehk;

import jclient.Order;

import trader.order.OrderSession;
import trader.order.OrderUpdateType;

class OrderProcessorListener implements trader.order.proc.OrderEventListener {
    final SimulationMgrHandlerC owner;

    OrderProcessorListener(final SimulationMgrHandlerC simulationMgrHandlerC) {
        owner = simulationMgrHandlerC;
    }

    @Override
    public void onOrder(final OrderSession orderSession, final Order order) {
    	SimulationMgrHandlerC.context().orderManager().applyUpdate(order, OrderUpdateType.SIMULATED);
    }
}
