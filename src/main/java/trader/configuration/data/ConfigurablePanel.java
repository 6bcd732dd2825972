package trader.configuration.data;

/** A settings page: it shows the values of the context and hands the edited ones back to it. */
public interface ConfigurablePanel {
	void load(ConfigurationContext context);

	void save(ConfigurationContext context);
}
