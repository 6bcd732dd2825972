package feature.selector.menu;

/**
 * The look and feel keys of the styles that menus and the windows they open are drawn in.
 */
public final class MenuStyles {

    /** The color of the frame that draws the user's attention to where a selection went. */
    public static final String ATTENTION_STYLE = "Attention.highlightColor";

    private MenuStyles() {
    }
}
