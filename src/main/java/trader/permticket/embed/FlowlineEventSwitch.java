package trader.permticket.embed;

import trader.permticket.flowline.FlowlineEvent;

/**
 * Switch table of the flow line events that the entry panel hears: a change of the order (1) or
 * of its allocation (2) updates the attention of the panel's buttons.
 */
class FlowlineEventSwitch {
    /** Indexed by the event type's ordinal and sized to the enum. Types that are not mapped keep 0. */
    static final int[] CASES = new int[FlowlineEvent.Type.values().length];

    static {
        CASES[FlowlineEvent.Type.ORDER.ordinal()] = 1;
        CASES[FlowlineEvent.Type.ALLOCATION.ordinal()] = 2;
    }
}
