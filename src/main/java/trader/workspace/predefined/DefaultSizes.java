package trader.workspace.predefined;

/** The default size of a new order ticket window outside the interactive mode. */
public final class DefaultSizes {

	private DefaultSizes() {
	}

	public static int getWidth() {
		return 480;
	}

	public static int getHeight() {
		return 160;
	}
}
