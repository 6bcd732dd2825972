package trader.permticket;

import java.awt.event.MouseEvent;

import trader.common.quote.QuoteMouseListener;

/** Opens the ticket's context menu when the user asks for a popup on the ticket's quote. */
class ContextMenuHolder implements QuoteMouseListener {
	private final PersistentOrderTicket ticket;

	ContextMenuHolder(PersistentOrderTicket ticket) {
		this.ticket = ticket;
	}

	@Override
	public void onQuoteMouseEvent(MouseEvent event) {
		if (event.isPopupTrigger()) {
			new OrderContextMenu(ticket).showPopup(event);
		}
	}
}
