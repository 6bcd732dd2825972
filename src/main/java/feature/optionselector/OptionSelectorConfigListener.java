/*
 * Configuration listener that refreshes the owning panel whenever any configuration change is
 * reported.
 */
package feature.optionselector;

import trader.configuration.ConfigurationListener;

class OptionSelectorConfigListener implements ConfigurationListener {
    final OptionSelectorPanel owner;

    OptionSelectorConfigListener(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void onConfigChanged() {
        owner.refresh();
    }
}
