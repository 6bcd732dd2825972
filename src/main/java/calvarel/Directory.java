package calvarel;

/**
 * Holds the IA adapter that the application registers at start, for the IA code to reach.
 */
public final class Directory {

	private static final Directory INSTANCE = new Directory();

	/** Toggled by the logging helpers when DebugFlags.enabled is set. */
	public static boolean active;

	private volatile IaAdapterIf iaAdapter;

	private Directory() {
	}

	public static Directory getInstance() {
		return INSTANCE;
	}

	/** Registers the adapter; the IA code reaches it through getIaAdapter() until stopDirectory(). */
	public void startDirectory(IaAdapterIf adapter) {
		this.iaAdapter = adapter;
	}

	public void stopDirectory() {
		this.iaAdapter = null;
	}

	/** The adapter registered by startDirectory, or null. */
	public IaAdapterIf getIaAdapter() {
		return iaAdapter;
	}
}
