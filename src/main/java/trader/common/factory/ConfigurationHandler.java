package trader.common.factory;

import belvalio.WindowConfiguration;

/** Takes a window configuration that is ready, and tells the listener once it has handled it. */
public interface ConfigurationHandler {
	void handle(WindowConfiguration configuration, ConfigurationListener listener);
}
