package feature.search;

import java.awt.AWTEvent;

/** The result of an action that the user started with an event: a click on the result, say. */
public class EventActionResult extends ActionResult {

	private final AWTEvent event;

	public EventActionResult(AWTEvent event) {
		this.event = event;
	}

	public AWTEvent getEvent() {
		return event;
	}
}
