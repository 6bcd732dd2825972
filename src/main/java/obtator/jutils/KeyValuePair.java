package obtator.jutils;

/**
 * Just a pair of string values
 */
public class KeyValuePair {
    public String key;
	public String value;
	
	/**
	 * Returns the key
	 * @return String
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Returns the value
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	public KeyValuePair() {
	}

}
