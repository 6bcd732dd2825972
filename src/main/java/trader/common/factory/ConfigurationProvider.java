package trader.common.factory;

/**
 * Makes a window configuration ready, perhaps in the background, and hands it to the handler or,
 * without one, to the listener.
 */
public interface ConfigurationProvider {
	void provide(ConfigurationHandler handler, ConfigurationListener listener);
}
