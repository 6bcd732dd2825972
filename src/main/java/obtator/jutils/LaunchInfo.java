package obtator.jutils;

/**
 * What the running process was launched as.
 */
public final class LaunchInfo {

	private LaunchInfo() {
	}

	/** The name the application goes by towards the servers. */
	public static String getApplicationName() {
		return DebugFlags.getProductName();
	}
}
