package trader.permticket.embed;

/**
 * Switch table of the ticket events that the order ticket panel hears: the order (1) resyncs the
 * panel, a new contract (2) or entry mode (3) refreshes the order, and an order status (4) or
 * button settings (5) change only updates the buttons.
 */
class hc {
    /** Indexed by the event type's ordinal and sized to the enum. Types that are not mapped keep 0. */
    static final int[] a = new int[PersistentOrderTicketEvent$Type.values().length];

    static {
        a[PersistentOrderTicketEvent$Type.ORDER.ordinal()] = 1;
        a[PersistentOrderTicketEvent$Type.CONTRACT.ordinal()] = 2;
        a[PersistentOrderTicketEvent$Type.ORDER_ENTRY_MODE.ordinal()] = 3;
        a[PersistentOrderTicketEvent$Type.ORDER_STATUS.ordinal()] = 4;
        a[PersistentOrderTicketEvent$Type.BUTTON_CONFIG.ordinal()] = 5;
    }
}
