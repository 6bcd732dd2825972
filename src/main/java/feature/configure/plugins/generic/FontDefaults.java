package feature.configure.plugins.generic;

/** The default font sizes of the plug-in windows, in points. */
public final class FontDefaults {
	public static final int BASE_SIZE = 12;
	public static final int TITLE_SIZE = 13;

	private FontDefaults() {
	}
}
