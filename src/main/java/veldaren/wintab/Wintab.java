package veldaren.wintab;

import java.awt.Component;

/**
 * The wintab of a model: it finds the view that the model's editing tab shows.
 */
public class Wintab {

    private final WintabModel model;

    public Wintab(WintabModel model) {
        this.model = model;
    }

    /** The view of the model's editing tab, or null while the model has none. */
    public Component getContentView() {
        WintabEditor editor = model.getWintabEditor();
        return editor == null ? null : editor.getView();
    }
}
