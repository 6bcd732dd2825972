/*
 * Builds and tidies path strings: join puts the separator only between parts, so an empty array
 * gives "". normalize trims the path and turns both slash kinds into the platform separator.
 */
package obtator.jutils;

import java.io.File;

public final class PathUtils {

	private PathUtils() {
	}

	public static String join(char separator, String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	/**
	 * The path with the platform's separators and no trailing separator; null stays null.
	 */
	public static String normalize(String path) {
		if (path == null) {
			return null;
		}
		String p = path.trim().replace('/', File.separatorChar).replace('\\', File.separatorChar);
		// The length > 1 bound keeps a lone root separator, so "/" stays "/"; on Windows, "C:/a//"
		// becomes "C:\a".
		while (p.length() > 1 && p.charAt(p.length() - 1) == File.separatorChar) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}
}
