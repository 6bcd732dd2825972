/*
 * Listens for flowline events and, for two of the event kinds, posts the allocation parameters of
 * the order in the spread panel's order table to the EventBus, with the panel as the event's
 * source.
 */
package feature.spreadbuilder.ui;

import jclient.Order;

import jfa.allocations.AllocationParams;

import feature.event.EventBus;
import feature.spreadbuilder.AllocationParamsEvent;

import trader.permticket.flowline.FlowlineEvent;
import trader.permticket.flowline.FlowLineListener;

class AllocationRequestListener implements FlowLineListener {

    final DetailedSpreadBuilderPanel spreadContent;

    AllocationRequestListener(DetailedSpreadBuilderPanel spreadContent) {
        this.spreadContent = spreadContent;
    }

    @Override
    public void onFlowlineEvent(FlowlineEvent event) {
        // The event type is looked up by ordinal in SpreadPanelSwitchMap; only mapped values 1 and
        // 3 do any work, and any other value falls out of the switch.
        switch(SpreadPanelSwitchMap.flowlineEventTypes[event.getType().ordinal()]) {
            case 1:
            case 3:
            final Order order = DetailedSpreadBuilderPanel.getOrderTable(spreadContent).getModel().getOrder();
            // When Order.isNull is true the event is still posted, carrying null parameters.
            AllocationParams allocationParams = Order.isNull(order) ? null : order.getAllocationParams();
            EventBus.post(new AllocationParamsEvent(spreadContent, allocationParams));
        }
    }

}
