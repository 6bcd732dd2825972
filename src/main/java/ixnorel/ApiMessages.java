package ixnorel;

import java.util.Vector;

/** The messages that go back to API clients. */
public enum ApiMessages {
	/** The answer to an API verification: why it was rejected. */
	VERIFY_RESULT;

	/** The message's fields: its name, then the values. */
	public Vector<String> create(String... values) {
		Vector<String> fields = new Vector<String>();
		fields.add(name());
		for (String value : values) {
			fields.add(value);
		}
		return fields;
	}
}
