package jfix;

/**
 * How volatility is shown: coarse or fine precision, or as the secondary figure. The key is what
 * the settings store.
 */
public enum VolType {
	COARSE("coarse"),
	FINE("fine"),
	SECONDARY("secondary");

	public static final VolType DEFAULT = COARSE;

	private final String key;

	private VolType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/** The type stored under the key; DEFAULT for an unknown or missing key. */
	public static VolType fromKey(String key) {
		for (VolType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return DEFAULT;
	}

	/** The type named by a filter string (its key or its name, in any case); DEFAULT otherwise. */
	public static VolType fromString(String s) {
		for (VolType type : values()) {
			if (type.key.equalsIgnoreCase(s) || type.name().equalsIgnoreCase(s)) {
				return type;
			}
		}
		return DEFAULT;
	}
}
