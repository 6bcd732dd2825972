package feature.configure.plugins.generic;

/** The keys of the fonts that the settings of the plug-in windows offer. */
public final class FontSettings {

	public static final String LINEUP_FONT = "LineupFont";

	private FontSettings() {
	}
}
