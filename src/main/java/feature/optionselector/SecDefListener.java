/*
 * Security definition callback that forwards changed ticker lists to
 * OptionSelectorPanel.handleAction for its panel, the same as SecDefChangeListener.
 */
package feature.optionselector;

import jcomb.SecDefCallback;

import elrelin.TickerList;

class SecDefListener implements SecDefCallback {
    final OptionSelectorPanel owner;

    SecDefListener(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void onSecDefChanged(TickerList quotes) {
        OptionSelectorPanel.handleAction(owner,
                quotes);
    }
}
