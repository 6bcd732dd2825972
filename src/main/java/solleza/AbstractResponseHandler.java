package solleza;

/**
 * Base of the response handlers of the historical data clients.
 */
public abstract class AbstractResponseHandler implements ResponseHandler {

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + getClientId();
	}
}
