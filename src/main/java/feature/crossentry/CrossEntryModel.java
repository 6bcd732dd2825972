package feature.crossentry;

import trader.permticket.embed.EmbedOrderState;

/**
 * The model behind a cross entry header: it hands on to the state of the cross entry's ticket,
 * which tells the ticket's listeners of the header's changes.
 */
public interface CrossEntryModel {
	EmbedOrderState getTicket();
}
