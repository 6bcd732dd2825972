package solleza.xml;

/**
 * Why the server did not answer a historical data query: a code and its text.
 */
public class QueryError {

	private final int code;

	private final String text;

	public QueryError(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
