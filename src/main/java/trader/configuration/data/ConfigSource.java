package trader.configuration.data;

/** Where a trader configuration takes its settings from. */
public interface ConfigSource {
	ConfigSource DEFAULT = ConfigType.DEFAULT;
}
