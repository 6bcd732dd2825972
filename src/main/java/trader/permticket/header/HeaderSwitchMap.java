package trader.permticket.header;

import trader.permticket.embed.TicketEventType;

/**
 * The cases of the header's ticket event switch, by event type: 1 gives the bid/ask column the
 * ticket's order, 2 and 3 check whether the ticket's order was replaced; 0 ends the handling.
 */
final class HeaderSwitchMap {

	static final int[] TICKET_EVENT_TYPES = new int[TicketEventType.values().length];

	static {
		TICKET_EVENT_TYPES[TicketEventType.ORDER.ordinal()] = 1;
		TICKET_EVENT_TYPES[TicketEventType.CONTRACT.ordinal()] = 2;
		TICKET_EVENT_TYPES[TicketEventType.ORDER_STATUS.ordinal()] = 3;
	}

	private HeaderSwitchMap() {
	}
}
