package obtator.jutils;

/**
 * Just a pair of string values
 */
public class NameValuePair {
    public String name;
	public String value;
	
	/**
	 * Returns the name
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the value
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	public NameValuePair() {
	}

}
