package jclient;

import java.awt.event.ActionEvent;

/**
 * A request to cancel orders, from the event that asked for it, for the orders the tag names.
 */
public class CancelRequest {
	private final ActionEvent event;
	private final CancelSource$CancelTag tag;

	public CancelRequest(ActionEvent event, CancelSource$CancelTag tag) {
		this.event = event;
		this.tag = tag;
	}

	public ActionEvent getEvent() {
		return event;
	}

	public CancelSource$CancelTag getTag() {
		return tag;
	}
}
