package jfix;

import trader.alert.data.MessageParseException;

/**
 * One "tag=value" field of a message body, with its value read as the reader needs it.
 */
public final class FixField {

	private static final FixField EMPTY = new FixField(0, "");

	private final int tag;
	private final String value;

	private FixField(int tag, String value) {
		this.tag = tag;
		this.value = value;
	}

	/** Reads a field; a text without '=' after a numeric tag is refused. */
	public FixField(String token) throws MessageParseException {
		int eq = token.indexOf('=');
		if (eq <= 0) {
			throw new MessageParseException("No tag=value field: " + token);
		}
		try {
			tag = Integer.parseInt(token.substring(0, eq).trim());
		} catch (NumberFormatException e) {
			throw new MessageParseException("No numeric tag: " + token);
		}
		value = token.substring(eq + 1);
	}

	/** The field of no tag (0) and an empty value. */
	public static FixField empty() {
		return EMPTY;
	}

	public int getTag() {
		return tag;
	}

	public String getValue() {
		return value;
	}

	public String getString() {
		return value;
	}

	public String getText() {
		return value;
	}

	/** The value as a number; 0 for an empty value. */
	public int getInt() {
		return value.length() == 0 ? 0 : Integer.parseInt(value.trim());
	}

	public int getNumber() {
		return getInt();
	}

	/** The severity (or time) code of the field, an int. */
	public int getSeverity() {
		return getInt();
	}

	public double getDouble() {
		return value.length() == 0 ? 0 : Double.parseDouble(value.trim());
	}

	/** True for "1", "Y" and "true". */
	public boolean getBoolean() {
		String v = value.trim();
		return "1".equals(v) || "Y".equalsIgnoreCase(v) || "true".equalsIgnoreCase(v);
	}

	@Override
	public String toString() {
		return tag + "=" + value;
	}
}
