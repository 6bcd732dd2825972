package feature.spreadbuilder.ui;

import trader.permticket.flowline.FlowlineEvent;

/**
 * What each kind of flow line event means to the spread builder panel: 1 the order changed (the
 * panel refreshes and posts the allocation), 2 the layout changed (the panel refreshes), 3 the
 * allocation or account changed (the panel posts the allocation).
 */
final class SpreadPanelSwitchMap {

    static final int[] flowlineEventTypes = new int[FlowlineEvent.Type.values().length];

    static {
        flowlineEventTypes[FlowlineEvent.Type.ORDER.ordinal()] = 1;
        flowlineEventTypes[FlowlineEvent.Type.LAYOUT.ordinal()] = 2;
        flowlineEventTypes[FlowlineEvent.Type.ALLOCATION.ordinal()] = 3;
        flowlineEventTypes[FlowlineEvent.Type.ACCOUNT.ordinal()] = 3;
    }

    private SpreadPanelSwitchMap() {
    }
}
