package trader.common.factory;

import belvalio.WindowConfiguration;

/** Told of a window configuration once it is ready to be opened. */
public interface ConfigurationListener {
	void onConfigured(WindowConfiguration configuration);
}
