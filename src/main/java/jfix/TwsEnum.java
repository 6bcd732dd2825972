package jfix;

import java.io.Serializable;

/**
 * Base of the id/key enumerations that are saved in the settings: each constant has a numeric id
 * and a key, and lookup finds a constant by either.
 */
public abstract class TwsEnum implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String key;

	protected TwsEnum(int id, String key) {
		this.id = id;
		this.key = key;
	}

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	/** The constant with the given id, or dflt when none has it. */
	protected static TwsEnum lookup(TwsEnum[] values, TwsEnum dflt, int id) {
		for (TwsEnum value : values) {
			if (value.id == id) {
				return value;
			}
		}
		return dflt;
	}

	/** The constant with the given key, or dflt when none has it. */
	protected static TwsEnum lookup(TwsEnum[] values, TwsEnum dflt, String key) {
		for (TwsEnum value : values) {
			if (value.key != null && value.key.equals(key)) {
				return value;
			}
		}
		return dflt;
	}

	@Override
	public String toString() {
		return key;
	}
}
