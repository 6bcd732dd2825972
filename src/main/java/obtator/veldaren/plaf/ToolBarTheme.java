/*
 * Holds the theme colours of one kind of toolbar component and resolves each one on every call: a
 * UIManager colour under the prefix plus key wins, otherwise the theme's own colour is used.
 * Lookups are not cached, so a changed UI default takes effect at the next getter call.
 */
package obtator.veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colors of one kind of toolbar component. A UI default under the component's prefix, such
 * as "ToolBarButton.foreground", wins over the color theme's.
 */
public class ToolBarTheme {

    private final String prefix;
    private final Color background;
    private final Color foreground;
    private final Color disabledForeground;
    private final Color focusColor;
    private final Color editableForeground;

    public ToolBarTheme(String prefix, Color background, Color foreground, Color disabledForeground,
            Color focusColor, Color editableForeground) {
        this.prefix = prefix;
        this.background = background;
        this.foreground = foreground;
        this.disabledForeground = disabledForeground;
        this.focusColor = focusColor;
        this.editableForeground = editableForeground;
    }

    /**
     * For prefix "ToolBarButton" and key "focus", this reads "ToolBarButton.focus"; an absent key
     * or a non-colour value gives null, and the theme colour is used.
     */
    private Color color(String key, Color theme) {
        Color c = UIManager.getColor(prefix + "." + key);
        return c != null ? c : theme;
    }

    public Color getBackground() {
        return color("background", background);
    }

    public Color getForeground() {
        return color("foreground", foreground);
    }

    public Color getDisabledForeground() {
        return color("disabledForeground", disabledForeground);
    }

    /**
     * The key is "focus", not "focusColor".
     */
    public Color getFocusColor() {
        return color("focus", focusColor);
    }

    public Color getEditableForeground() {
        return color("editableForeground", editableForeground);
    }
}
