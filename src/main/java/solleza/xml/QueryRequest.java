package solleza.xml;

/**
 * A historical data query of a client: the client's id, the query's text and its priority.
 */
public class QueryRequest {

	private final String clientId;

	private final String text;

	private final int priority;

	public QueryRequest(String clientId, String text, int priority) {
		this.clientId = clientId;
		this.text = text;
		this.priority = priority;
	}

	public String getClientId() {
		return clientId;
	}

	public String getText() {
		return text;
	}

	public int getPriority() {
		return priority;
	}

	@Override
	public String toString() {
		return clientId + " " + text;
	}
}
