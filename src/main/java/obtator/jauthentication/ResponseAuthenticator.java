package obtator.jauthentication;

/**
 * Waits for the server's answer, for as long as it takes unless a timeout is set; the answer
 * goes to the callback.
 */
public class ResponseAuthenticator extends Authenticator {
	public ResponseAuthenticator(AuthenticationCallback callback) {
		super(callback);
	}
}
