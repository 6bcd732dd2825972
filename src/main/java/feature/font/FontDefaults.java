package feature.font;

/**
 * Default font names.
 */
public final class FontDefaults {

	/** The toolbar uses the default family. */
	public static final String TOOLBAR_FONT = FontManager.DEFAULT_FAMILY;

	private FontDefaults() {
	}
}
