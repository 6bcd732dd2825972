package obtator.jauthentication;

/**
 * Waits for the server's answer, for as long as it takes unless a timeout is set; the answer
 * goes to the callback.
 */
public class ResponseAuthenticator extends Authenticator {
	private final AuthenticationCallback callback;

	public ResponseAuthenticator(AuthenticationCallback callback) {
		this.callback = callback;
	}
}
