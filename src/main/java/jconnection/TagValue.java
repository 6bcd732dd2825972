package jconnection;

/**
 * One "tag=value" field of a message as it comes on the wire. A field without '=' has a null value.
 */
public class TagValue {

	private final String tag;

	private final String value;

	public TagValue(String field) {
		int eq = field.indexOf('=');
		if (eq < 0) {
			tag = field;
			value = null;
		} else {
			tag = field.substring(0, eq);
			value = field.substring(eq + 1);
		}
	}

	public String getTag() {
		return tag;
	}

	public String getValue() {
		return value;
	}
}
