package obtator.jclient.context;

/**
 * What the running application is: its mode and the scope of the logged-in user.
 */
public interface IApplicationContext {

	enum Mode {
		STANDARD, IBIS
	}

	/** Whether the user's server is the production or the paper-trading one. */
	enum UserScope {
		PROD, PAPER
	}

	Mode mode();
}
