package jclient;

/**
 * The layout support of the main window: the layout manager it uses, or null before one is set.
 */
public class LayoutSupport {
    private Object layoutManager;

    public Object getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(Object layoutManager) {
        this.layoutManager = layoutManager;
    }
}
