package feature.desktop;

/**
 * Where names are collected together, so that a new name can be made distinct from them.
 */
public interface NameRegistry {

	/** The item of the name, or null when the name is free. */
	Object find(String name);
}
