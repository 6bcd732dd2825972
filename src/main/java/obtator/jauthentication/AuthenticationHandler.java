package obtator.jauthentication;

/**
 * A connection that authenticates, and the kind of connection it is.
 */
public interface AuthenticationHandler {
	enum AuthenticationType {
		MARKET_DATA_CONNECTION
	}

	AuthenticationType getAuthenticationType();
}
