package jfix;

/**
 * The states an order passes through in the client, from unsent to done.
 */
public enum FixOrderState {
	UNSENT,
	UNTRANSMITTED,
	PENDING_SUBMIT,
	P,
	Q,
	PENDING_CANCEL,
	CANCELLED
}
