package jclient;

public class UiSettings {
    private Layouts layouts;
    private boolean left;
    private boolean quickLayout;
    private boolean right;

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
