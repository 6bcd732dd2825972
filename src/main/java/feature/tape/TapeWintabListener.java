/*
 * Model callback that forwards each state change event to the panel's static model-event handler,
 * for the panel it was created with.
 */
package feature.tape;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Listener for model events.
 */
class TapeWintabListener implements WintabCallback {
    final TapePanel popup;

    TapeWintabListener(TapePanel popup) {
        this.popup = popup;
    }

    @Override
    public void onStateChanged(WintabFlags event) {
        TapePanel.handleModelEvent(popup, event);
    }
}
