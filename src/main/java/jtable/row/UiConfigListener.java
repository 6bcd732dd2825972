/*
 * Change listener that forwards every change event to the hub's onUiConfigChanged, ignoring the
 * event itself.
 */
package jtable.row;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UiConfigListener implements ChangeListener {
    final RowSelectionHub hub;

    UiConfigListener(RowSelectionHub hub) {
        this.hub = hub;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        hub.onUiConfigChanged();
    }
}
