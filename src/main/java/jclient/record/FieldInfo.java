package jclient.record;

/**
 * The field of a market record that ticked.
 */
public final class FieldInfo {

	/** The record as a whole: one or more of its fields changed. */
	public static final FieldInfo RECORD = new FieldInfo("record");

	private final String name;

	public FieldInfo(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
