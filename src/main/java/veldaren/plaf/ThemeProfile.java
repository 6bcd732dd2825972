package veldaren.plaf;

/**
 * The profile of the look in use, as views that pick text colors ask for it.
 */
public final class ThemeProfile {

    private static final ThemeProfile INSTANCE = new ThemeProfile();

    private ThemeProfile() {
    }

    public static ThemeProfile getInstance() {
        return INSTANCE;
    }

    /** "dark" while the dark color theme is in use, else "light". */
    public String getThemeName() {
        return "dark".equals(ColorTheme.getThemeName()) ? "dark" : "light";
    }
}
