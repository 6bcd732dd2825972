package ixnorel;

/** Reads the fields of an API client's message, one after the other. */
public class MessageReader {
	private final String[] fields;
	private int next;

	public MessageReader(String... fields) {
		this.fields = fields;
	}

	public boolean hasNext() {
		return next < fields.length;
	}

	/** The next field, or null when the message has no more. */
	public String next() {
		return hasNext() ? fields[next++] : null;
	}
}
