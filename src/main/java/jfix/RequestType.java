package jfix;

/**
 * What a dimension request asks of the server's model store; the server takes the name of the
 * type as the value of its tag.
 */
public enum RequestType {
	GET_ACCOUNTS,
	GET_MODELS,
	CREATE_MODEL,
	UPDATE_MODEL;

	/** The value of the request type tag. */
	public String fixTag() {
		return name();
	}
}
