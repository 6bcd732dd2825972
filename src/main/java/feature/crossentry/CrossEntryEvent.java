package feature.crossentry;

import trader.permticket.embed.PersistentOrderTicketEvent$Type;
import trader.permticket.embed.TicketEvent;

/**
 * Ticket event built from a cross entry loader and an event type.
 */
public class CrossEntryEvent extends TicketEvent {
	public CrossEntryEvent(ActivityLoader loader,
			PersistentOrderTicketEvent$Type type) {
		super(loader, type);
	}
}
