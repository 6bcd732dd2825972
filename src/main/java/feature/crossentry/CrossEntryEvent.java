/*
 * Ticket event raised by a cross-entry state; it passes the state and the event kind to
 * TicketEvent unchanged.
 */
package feature.crossentry;

import trader.permticket.embed.TicketEventType;
import trader.permticket.embed.TicketEvent;

public class CrossEntryEvent extends TicketEvent {
	public CrossEntryEvent(CrossEntryState loader,
			TicketEventType type) {
		super(loader, type);
	}
}
