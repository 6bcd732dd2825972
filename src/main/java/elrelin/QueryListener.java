package elrelin;

/**
 * Waits for the outcome of a query that is known by its key: the result, or why there is none.
 */
public interface QueryListener {

	String getKey();

	void process(QueryResult result);

	void onFailure(String text);
}
