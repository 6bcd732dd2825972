package jfix;

import java.text.Normalizer;

/**
 * Constants of the client's wire messages.
 */
public final class FixConstants {

	/** Separates the fields of a message (SOH), as in BaseMessage. */
	public static final String MESSAGE_DELIMITER = "\u0001";

	/** The form a typed ticker is brought into, so full width letters become ASCII. */
	public static final Normalizer.Form TICKER_STYLE = Normalizer.Form.NFKC;

	private FixConstants() {
	}
}
