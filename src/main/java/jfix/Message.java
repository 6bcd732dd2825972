package jfix;

/**
 * A FIX message as received: its text, fields separated by SOH.
 */
public class Message {

	private final String text;

	public Message(String text) {
		this.text = text;
	}

	/** The fields of the message, for a MessageReader. */
	public String getBody() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
