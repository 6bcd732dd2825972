package feature.configure.plugins.generic;

/**
 * The names of the configuration pages of the tools.
 */
public final class PluginNames {
	public static final String SCANNER = "Scanner";

	private PluginNames() {
	}
}
