package rallero.paced;

import jfix.OutgoingMessage;

import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.ResultSet;

/**
 * A query that a paced client sends to the server under a query id, and that reads the server's
 * answer into a result set.
 */
public abstract class PacedRequest extends OutgoingMessage {

	private final QueryRequest queryRequest;

	private String queryId;

	protected PacedRequest(QueryRequest queryRequest) {
		this.queryRequest = queryRequest;
	}

	public QueryRequest getQueryRequest() {
		return queryRequest;
	}

	public String getQueryId() {
		return queryId;
	}

	void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	/** Reads the answer into the result; the server's refusal when there is one, else null. */
	protected abstract QueryError readAnswer(jfix.Message answer, ResultSet result);
}
