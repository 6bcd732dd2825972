package obtator.jauthentication;

/**
 * Gives the server a fixed time to authenticate (hot backup), then the connection moves on.
 */
public class TimeoutAuthenticator extends Authenticator {
	private final AuthenticationCallback callback;

	public TimeoutAuthenticator(AuthenticationCallback callback) {
		this.callback = callback;
	}
}
