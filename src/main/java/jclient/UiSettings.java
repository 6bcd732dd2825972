package jclient;

/**
 * How the client's windows show their parts: the status bar shows its left buttons and its
 * window buttons unless the user turns them off.
 */
public class UiSettings {
    private Layouts layouts;
    private boolean left = true;
    private boolean quickLayout;
    private boolean right = true;

    public Layouts getLayouts() {
        if (layouts == null) {
            layouts = new Layouts();
        }
        return layouts;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isQuickLayout() {
        return quickLayout;
    }

    public boolean isRight() {
        return right;
    }
}
