package belvalio;

import java.util.LinkedHashMap;

/**
 * The extended configurations of a window, by key, in the order they were put.
 */
public class ExtendedConfigurationMap extends LinkedHashMap<String, ExtendedConfiguration> {

	private static final long serialVersionUID = 1L;
}
