package trader.permticket.embed;

import trader.permticket.flowline.FlowlineEvent;
import trader.permticket.flowline.FlowLineListener;

class FlowlineListener implements FlowLineListener {

    final OrderEntryPanel panel;

    FlowlineListener(OrderEntryPanel orderEntryPanel) {
        panel = orderEntryPanel;
    }

    @Override
    public void onFlowlineEvent(FlowlineEvent flowlineEvent) {
        // The event type's ordinal is mapped through FlowlineEventSwitch.CASES. Only cases 1 and 2 update attention,
        // and all others are ignored.
        switch (FlowlineEventSwitch.CASES[flowlineEvent.getType().ordinal()]) {
        case 1:
        case 2:
            OrderEntryPanel.updateAttention(panel);
            break;
        }
    }
}
