package veldaren.plaf;

/**
 * A component that the look and feel paints by a theme key.
 */
public interface ThemeKeyAware {

    String getThemeKey();

    void setThemeKey(String themeKey);
}
