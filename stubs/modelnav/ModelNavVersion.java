package modelnav;

/**
 * Stand-in for the version class of the model navigation library (modelnav.jar), which is not
 * published anywhere: the program only checks that this library is linked in version 2.2.
 */
public final class ModelNavVersion {
	private static final String VERSION = "2.2";

	private ModelNavVersion() {
	}

	public static String getVersion() {
		return VERSION;
	}
}
