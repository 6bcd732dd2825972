package trader.configuration;

/**
 * A configuration listener of the views; a view overrides onConfigChanged or
 * onConfigurationChanged, which onConfigChanged hands on to.
 */
public interface ConfigListener extends ConfigurationListener {
	default void onConfigChanged() {
		onConfigurationChanged();
	}

	default void onConfigurationChanged() {
	}
}
