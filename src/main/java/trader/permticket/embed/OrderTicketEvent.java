package trader.permticket.embed;

import veldaren.wintab.WintabFlags;

/**
 * An event of an order ticket as the ticket's wintab callbacks hear it. It changes no view mode,
 * so none of the flags is set.
 */
public class OrderTicketEvent extends TicketEvent implements WintabFlags {

	public OrderTicketEvent(Object source, TicketEventType type) {
		super(source, type);
	}

	@Override
	public boolean isCompact() {
		return false;
	}

	@Override
	public boolean isNone() {
		return false;
	}

	@Override
	public boolean isFull() {
		return false;
	}
}
