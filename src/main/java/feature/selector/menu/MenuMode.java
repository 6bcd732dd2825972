package feature.selector.menu;

/**
 * How the window that a menu opened draws the user's attention: in the default attention style.
 */
public enum MenuMode {
    DEFAULT(MenuStyles.ATTENTION_STYLE);

    private final String style;

    MenuMode(String style) {
        this.style = style;
    }

    /** The look and feel key of the highlight color. */
    public String getStyle() {
        return style;
    }
}
