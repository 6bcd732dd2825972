/*
 * Forwards every selection change to owner.notifyListeners, ignoring the event's contents, so the
 * owner's listeners run on each selection.
 */
package feature.performance;

import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;

class HotkeySelectionHandler implements SelectionListener {

    final SelectionPerformanceSource owner;

    HotkeySelectionHandler(final SelectionPerformanceSource owner) {
        this.owner = owner;
    }

    @Override
    public void selectionChanged(SelectionChangeEvent e) {
        owner.notifyListeners();
    }
}
