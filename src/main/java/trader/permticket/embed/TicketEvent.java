package trader.permticket.embed;

import veldaren.wintab.TabEvent;

/** An event of an order ticket: its type, and the ticket state or loader it comes from. */
public class TicketEvent extends TabEvent {
	private final PersistentOrderTicketEvent$Type type;

	public TicketEvent(Object source, PersistentOrderTicketEvent$Type type) {
		super(source);
		this.type = type;
	}

	public PersistentOrderTicketEvent$Type getType() {
		return type;
	}
}
