package solleza.xml;

/**
 * The answer to a historical data query, under the id of the query it answers.
 */
public class QueryResponse {

	private String queryId;

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}
}
