package jfix;

/**
 * The build of the running client, from the manifest of its jar; "dev" when run from classes.
 */
public final class BuildInfo {
	private BuildInfo() {
	}

	public static String buildNo() {
		Package p = BuildInfo.class.getPackage();
		String version = p != null ? p.getImplementationVersion() : null;
		return version != null ? version : "dev";
	}
}
