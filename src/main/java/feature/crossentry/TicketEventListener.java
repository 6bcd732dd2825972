/*
 * Wintab callback that passes only TicketEvent states, with its controller, to
 * CrossEntryController.onTicketEvent and ignores every other state change.
 */
package feature.crossentry;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.permticket.embed.TicketEvent;

class TicketEventListener implements WintabCallback {
	final CrossEntryController window;

	TicketEventListener(CrossEntryController window) {
		super();
		this.window = window;
	}

	@Override
	public void onStateChanged(WintabFlags newState) {
		if (newState instanceof TicketEvent)
			CrossEntryController.onTicketEvent(window, (TicketEvent) newState);
	}
}
