package veldaren;

/**
 * Makes the path fields of the settings pages.
 */
public class PathFieldFactory {

	/** A field with the label above it, showing the path given. */
	public static PathField create(String label, String path) {
		return new PathField(label, path);
	}
}
