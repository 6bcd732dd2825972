/*
 * On flowline events that SpreadPanelSwitchMap maps to 1 or 2, triggers the owning panel's refresh
 * debouncer; every other event is ignored.
 */
package feature.spreadbuilder.ui;

import trader.permticket.flowline.FlowlineEvent;
import trader.permticket.flowline.FlowLineListener;

class FlowlineRefreshListener implements FlowLineListener {

    final DetailedSpreadBuilderPanel owner;

    FlowlineRefreshListener(DetailedSpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onFlowlineEvent(FlowlineEvent event) {
        switch (SpreadPanelSwitchMap.flowlineEventTypes[event.getType().ordinal()]) {
            case 1:
            case 2:
                // Gets the debouncer through DetailedSpreadBuilderPanel's static accessor, so each
                // event triggers the owner's own debouncer.
                DetailedSpreadBuilderPanel.getRefreshDebouncer(owner).trigger();
                break;
            default:
                // no op
        }
    }

}
