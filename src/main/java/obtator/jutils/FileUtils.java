package obtator.jutils;

import java.io.File;

/**
 * Helpers on files.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** True when the path names a file or directory that exists; false for an empty path. */
	public static boolean exists(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}
}
