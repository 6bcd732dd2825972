package trader.permticket.embed;

/**
 * Switch table of the ticket events that the order ticket panel hears: the order (1) resyncs the
 * panel, a new contract (2) or entry mode (3) refreshes the order, and an order status (4) or
 * button settings (5) change only updates the buttons.
 */
class TicketEventSwitch {
    /** Indexed by the event type's ordinal and sized to the enum. Types that are not mapped keep 0. */
    static final int[] CASES = new int[TicketEventType.values().length];

    static {
        CASES[TicketEventType.ORDER.ordinal()] = 1;
        CASES[TicketEventType.CONTRACT.ordinal()] = 2;
        CASES[TicketEventType.ORDER_ENTRY_MODE.ordinal()] = 3;
        CASES[TicketEventType.ORDER_STATUS.ordinal()] = 4;
        CASES[TicketEventType.BUTTON_CONFIG.ordinal()] = 5;
    }
}
