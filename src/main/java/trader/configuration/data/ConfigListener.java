package trader.configuration.data;

/**
 * Told when a configuration has changed.
 */
public interface ConfigListener {
	void onConfigChanged();
}
