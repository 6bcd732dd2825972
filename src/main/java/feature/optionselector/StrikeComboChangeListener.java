/*
 * Combo change listener that ignores the first change it receives and notifies the controller of
 * every later one.
 */
package feature.optionselector;

import feature.optionselector.strikepulldown.ComboChangeListener;

class StrikeComboChangeListener implements ComboChangeListener {
    boolean firstChange;
    final OptionSelectorController config;

    StrikeComboChangeListener(OptionSelectorController controller) {
        config = controller;
        firstChange = true;
    }

    @Override
    public void onComboChanged() {
        if (!OptionSelector.debugMode) {
            if (!firstChange) {
                config.notifyChanged();
                return;
            }
        }
        // Reached on the first change, and on every change in debug mode, so in debug mode the
        // controller is never notified.
        firstChange = false;
    }
}
