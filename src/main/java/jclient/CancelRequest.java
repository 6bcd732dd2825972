package jclient;

import java.awt.event.ActionEvent;

/**
 * A request to cancel orders, from the event that asked for it, for the orders the tag names.
 */
public class CancelRequest {
	private final ActionEvent event;
	private final CancelTag tag;

	public CancelRequest(ActionEvent event, CancelTag tag) {
		this.event = event;
		this.tag = tag;
	}

	public ActionEvent getEvent() {
		return event;
	}

	public CancelTag getTag() {
		return tag;
	}
}
