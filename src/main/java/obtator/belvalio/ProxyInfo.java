package obtator.belvalio;

/**
 * One stored value of the proxy settings, read as the type its place asks for.
 */
public class ProxyInfo {
	private final String value;

	public ProxyInfo(String value) {
		this.value = value != null ? value.trim() : "";
	}

	public String asString() {
		return this.value;
	}

	/** 0 when the value is not a number. */
	public int asInt() {
		try {
			return Integer.parseInt(this.value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean asBoolean() {
		return Boolean.parseBoolean(this.value);
	}

	@Override
	public String toString() {
		return this.value;
	}
}
