/*
 * Hide listener that, once a popup closes, clears the panel's active popup and tells the panel the
 * column hint was hidden.
 */
package feature.tape;

import feature.ui.popup.PopupHideListener;
import feature.ui.popup.PopupPanel;

class TapeColumnHintPopupListener implements PopupHideListener {
    final TapeColumnHintTask task;

    TapeColumnHintPopupListener(TapeColumnHintTask task) {
        this.task = task;
    }

    @Override
    public void onPopupHidden() {
        TapePanel.setActivePopup(task.popup, (PopupPanel) null);
        TapePanel.onColumnHintHidden(task.popup);
    }
}
