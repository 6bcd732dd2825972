package obtator.jconnection;

/**
 * Takes the lines that the server sends while it is the connection's active handler.
 */
public interface ConnectionHandler {
	void onMessage(String message);
}
