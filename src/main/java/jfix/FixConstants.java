package jfix;

/**
 * Constants of the client's wire messages.
 */
public final class FixConstants {

	/** Separates the fields of a message (SOH), as in BaseMessage. */
	public static final String MESSAGE_DELIMITER = "\u0001";

	private FixConstants() {
	}
}
