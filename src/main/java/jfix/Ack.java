package jfix;

/** The server's answer to a request that only succeeds or fails: the error text when it failed (tag 58). */
public class Ack {
	private final String error;

	public Ack(String error) {
		this.error = error;
	}

	/** Reads the answer message: its error text, if it has one. */
	public static Ack of(Message message) {
		String error = null;
		for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
			FixField field = reader.next();
			if (field.getTag() == 58 && field.getValue() != null && field.getValue().length() > 0) {
				error = field.getValue();
			}
		}
		return new Ack(error);
	}

	/** Null when the request succeeded. */
	public String getError() {
		return error;
	}

	@Override
	public String toString() {
		return error == null ? "ack" : "nack: " + error;
	}
}
