package veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

import obtator.veldaren.plaf.ToolBarTheme;

/**
 * The colors of the application's look: a light "classic" theme and a "dark" one. The look and
 * feel names the theme in use under the UI default "ColorTheme.name", and may set any color under
 * "ColorTheme." and the color's name; a color it leaves out takes the theme's own.
 */
public final class ColorTheme {

    private static final ColorTheme CLASSIC = new ColorTheme("classic", false);
    private static final ColorTheme DARK = new ColorTheme("dark", true);

    private final String name;
    private final boolean dark;

    private ColorTheme(String name, boolean dark) {
        this.name = name;
        this.dark = dark;
    }

    /** Whether this is the dark theme. */
    public boolean isDark() {
        return dark;
    }

    /** The theme in use. */
    public static ColorTheme current() {
        return DARK.name.equalsIgnoreCase(UIManager.getString("ColorTheme.name")) ? DARK : CLASSIC;
    }

    public static ColorTheme getCurrent() {
        return current();
    }

    public static ColorTheme getInstance() {
        return current();
    }

    /** The theme whose accent colors are in use. */
    public static ColorTheme getPalette() {
        return current();
    }

    /** The theme used when the look and feel names none. */
    public static ColorTheme getDefaultTheme() {
        return CLASSIC;
    }

    /** Name of the theme in use: "classic" or "dark". */
    public static String getName() {
        return current().name;
    }

    public static String getThemeName() {
        return getName();
    }

    /** The colors of a kind of component, such as "ToolBarButton", in the theme in use. */
    public static ToolBarTheme getTheme(String prefix) {
        ColorTheme theme = current();
        return new ToolBarTheme(prefix, theme.getBackground(), theme.getForeground(),
                theme.color("disabledForeground", 0x8C8C8C, 0x6E6E6E), theme.getAccent(),
                theme.color("editableForeground", 0x0000C8, 0x7FB2FF));
    }

    private Color color(String key, int light, int darkRgb) {
        Color c = UIManager.getColor("ColorTheme." + key);
        return c != null ? c : new Color(dark ? darkRgb : light);
    }

    public Color getBackground() {
        return color("background", 0xECECEC, 0x202020);
    }

    public Color getForeground() {
        return color("foreground", 0x000000, 0xE6E6E6);
    }

    public Color getListBackground() {
        return color("listBackground", 0xFFFFFF, 0x141414);
    }

    public Color listBackground() {
        return getListBackground();
    }

    public Color getListForeground() {
        return color("listForeground", 0x000000, 0xDCDCDC);
    }

    public Color labelColor() {
        return color("label", 0x505050, 0xB4B4B4);
    }

    public Color getHighlightColor() {
        return color("highlight", 0xFFF5B4, 0x4A4A1E);
    }

    public Color watermarkColor() {
        return color("watermark", 0xC8C8C8, 0x3C3C3C);
    }

    public Color getLinkColor() {
        return color("link", 0x0645AD, 0x8AB4F8);
    }

    public Color tableHeaderBackground() {
        return color("tableHeaderBackground", 0xDCDCDC, 0x2D2D2D);
    }

    public Color getAccent() {
        return color("accent", 0x3C78C8, 0x5A96E6);
    }

    public Color getAccentDark() {
        return getAccent().darker();
    }
}
