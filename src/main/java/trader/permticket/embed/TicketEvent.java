package trader.permticket.embed;

import veldaren.wintab.TabEvent;

/** An event of an order ticket: its type, and the ticket state or loader it comes from. */
public class TicketEvent extends TabEvent {
	private final TicketEventType type;

	public TicketEvent(Object source, TicketEventType type) {
		super(source);
		this.type = type;
	}

	public TicketEventType getType() {
		return type;
	}
}
