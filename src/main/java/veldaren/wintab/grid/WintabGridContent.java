package veldaren.wintab.grid;

import belvalio.AbstractContent;

/** The saved content of a grid window: its layout. */
public class WintabGridContent extends AbstractContent {

    private GridLayoutSettings layout;

    /** Prepares a new content; the subclass gives it its layout. */
    public void init() {
        layout = null;
    }

    public GridLayoutSettings getLayout() {
        return layout;
    }

    public void setLayout(GridLayoutSettings layout) {
        this.layout = layout;
    }

    /** Whether the content has no layout yet. */
    public boolean needsReset() {
        return layout == null;
    }
}
