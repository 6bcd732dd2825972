package feature.optionselector;

import veldaren.wintab.TabSection;
import veldaren.wintab.TabStateEvent;
import veldaren.wintab.TabStateListener;

/**
 * Switches the selector table between full and compact display. In debug mode it ignores every
 * event.
 */
class OptionSelectorEventListener implements TabStateListener {
    final OptionSelectorPanel owner;

    OptionSelectorEventListener(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void onStateChanged(TabStateEvent eventType) {
        if (OptionSelector.debugMode) return;

        if (eventType.isFull()) {
            TabSection options = owner.getTab().getSelectorContent();
            // Full display needs a non-empty selector section; an empty one falls back to compact.
            if (!options.isEmpty()) {
                OptionSelectorPanel.getTableModel(owner).showFull();
            } else {
                OptionSelectorPanel.getTableModel(owner).showCompact();
            }
        }
        // The table listener is reapplied on every state event, not only on full-state events.
        OptionSelectorPanel.getTableListener(owner).apply();
    }
}
