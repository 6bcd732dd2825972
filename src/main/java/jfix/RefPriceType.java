package jfix;

/**
 * The price the analytics take as the reference price of a contract. The key is what the settings
 * store.
 */
public enum RefPriceType {
	MARK("mark"),
	LAST("last"),
	MIDPOINT("midpoint");

	public static final RefPriceType DEFAULT = MARK;

	private final String key;

	private RefPriceType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/** The type stored under the key; DEFAULT for an unknown or missing key. */
	public static RefPriceType fromKey(String key) {
		for (RefPriceType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return DEFAULT;
	}
}
