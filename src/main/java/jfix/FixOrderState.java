package jfix;

/**
 * The states an order passes through in the client, from unsent to done. P is an inactive order;
 * Q one held back after a warning.
 */
public enum FixOrderState {
	UNSENT("Not sent"),
	UNTRANSMITTED("Not transmitted"),
	PENDING_SUBMIT("Pending submit"),
	P("Inactive"),
	Q("Held"),
	PENDING_CANCEL("Pending cancel"),
	CANCELLED("Cancelled"),
	FILLED("Filled");

	private final String text;

	private FixOrderState(String text) {
		this.text = text;
	}

	/** Whether the order is finished (cancelled or filled): it is not submitted again. */
	public boolean isDone() {
		return this == CANCELLED || this == FILLED;
	}

	/** Whether the order is live at the server: submitted and not yet done. */
	public boolean isWorking() {
		return this == PENDING_SUBMIT || this == PENDING_CANCEL;
	}

	/** The text of the state, as the order's status line shows it. */
	public String describe(Object order) {
		return order == null ? "" : text;
	}
}
