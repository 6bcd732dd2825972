package feature.crossentry;

import java.awt.Font;

import trader.common.quote.QuoteMouseListener;
import trader.permticket.embed.TicketEvent;

/**
 * Passes font changes, the quote and the ticket events of the cross entry to its entry panel.
 */
class CrossEntryController {

	private final CrossEntryPanel view;
	private QuoteMouseListener quote;

	CrossEntryController(CrossEntryPanel view) {
		this.view = view;
	}

	/** The quote the panel shows, or null. */
	QuoteMouseListener getQuote() {
		return quote;
	}

	static void setQuote(CrossEntryController controller, QuoteMouseListener quote) {
		controller.quote = quote;
		controller.view.setQuote(quote);
	}

	static void applyFont(CrossEntryController controller, Font font) {
		controller.view.applyFont(font);
	}

	static void onTicketEvent(CrossEntryController controller, TicketEvent event) {
		controller.view.handleTabEvent(event);
	}
}
