/*
 * Window-tab state listener for the panel. On a full-state event it switches the option table
 * model to full view when the selector content has entries, and to compact view when the content
 * is empty. After any event it schedules the panel's table listener.
 */
package feature.optionselector;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class OptionSelectorEventListener implements WintabCallback {
    final OptionSelectorPanel owner;

    OptionSelectorEventListener(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void onStateChanged(WintabFlags eventType) {
        // In debug mode events are ignored entirely, including the table listener scheduling
        // below.
        if (OptionSelector.debugMode) return;

        if (eventType.isFull()) {
            OptionSelectorContent options = owner.getHost().getSelectorContent();
            if (!options.isEmpty()) {
                OptionSelectorPanel.getOptionTableModel(owner).showFull();
            } else {
                OptionSelectorPanel.getOptionTableModel(owner).showCompact();
            }
        }
        OptionSelectorPanel.getTableListener(owner).schedule();
    }
}
