package obtator.jauthentication;

/**
 * Gives the server a fixed time to authenticate (hot backup), then the connection moves on.
 */
public class TimeoutAuthenticator extends Authenticator {
	public TimeoutAuthenticator(AuthenticationCallback callback) {
		super(callback);
	}
}
