package trader.configuration.data;

import jclient.AppContext;

/** The entry to the configuration of the running client. */
public abstract class AbstractConfiguration {
	private static AbstractConfiguration instance;

	protected AbstractConfiguration() {
		instance = this;
	}

	/** The configuration that was made last, the one the client runs with. */
	public static AbstractConfiguration getInstance() {
		return instance;
	}

	public static AppContext getAppContext() {
		return AppContext.getInstance();
	}
}
