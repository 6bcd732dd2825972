package solleza;

import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.ResultSet;

/**
 * Takes the answers to the historical data queries of one client.
 */
public interface ResponseHandler {

	void onResult(QueryRequest request, ResultSet result);

	void onError(QueryRequest request, QueryError error);

	/** The priority of the client's queries; 0 is the highest. */
	int getPriority();

	/** The id of the client whose queries it answers. */
	String getClientId();
}
