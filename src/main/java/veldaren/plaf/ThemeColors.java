package veldaren.plaf;

import java.awt.Color;

/**
 * Colours that follow the theme of the session.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** The text colour of the theme: black on the light theme, white on the dark ones. */
    public static Color defaultForeground() {
        return "light".equals(ThemeProfile.getInstance().getThemeName()) ? Color.BLACK : Color.WHITE;
    }
}
