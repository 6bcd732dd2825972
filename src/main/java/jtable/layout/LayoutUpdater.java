package jtable.layout;

import jcolumn.Layout;

import jtable.row.RowSelectionHub;

/**
 * Changes layouts and has the tables of a row selection hub show the change.
 */
public class LayoutUpdater {

    private final RowSelectionHub hub;

    public LayoutUpdater(RowSelectionHub hub) {
        this.hub = hub;
    }

    public void update(Layout layout, LayoutAction action) {
        action.apply(layout);
        hub.onUiConfigChanged();
    }

    public void apply(Layout layout, LayoutAction action) {
        update(layout, action);
    }
}
