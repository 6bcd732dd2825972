package trader.configuration.data;

import jclient.AppContext;
import jclient.ConfigNavigator;

/** The entry to the configuration of the running client. */
public abstract class AbstractConfiguration {
	private static AbstractConfiguration instance;

	protected AbstractConfiguration() {
		instance = this;
	}

	/** The configuration that was made last, the one the client runs with: the client's own, made on first use. */
	public static AbstractConfiguration getInstance() {
		return instance != null ? instance : getAppContext().getConfiguration();
	}

	public static AppContext getAppContext() {
		return AppContext.getInstance();
	}

	/** The navigator of the settings dialog: finds its pages and opens it at one. */
	public ConfigNavigator getSettingsDialog() {
		return getAppContext().getConfigNavigator();
	}
}
