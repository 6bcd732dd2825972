package obtator.jclient;

/**
 * The message of the last failed login of this window; null while there was none.
 */
class LoginFailureState {
	final String message;

	LoginFailureState(String message) {
		this.message = message;
	}
}
