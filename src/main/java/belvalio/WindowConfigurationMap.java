package belvalio;

/**
 * Keys under which window configurations are found: the type name and the name of a window.
 */
public final class WindowConfigurationMap {

	private static final char SEPARATOR = ':';

	private WindowConfigurationMap() {
	}

	public static String makeKey(String typeName, String name) {
		return typeName + SEPARATOR + name;
	}
}
