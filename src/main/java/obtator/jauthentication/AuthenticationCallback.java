package obtator.jauthentication;

/**
 * Told how a login's authentication ends.
 */
public interface AuthenticationCallback {
	void onAuthenticated();

	void onAuthenticationFailed(String reason);
}
