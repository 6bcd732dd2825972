/*
 * Security definition callback that passes each changed ticker list straight to the panel's action
 * handler, the same as SecDefListener.
 */
package feature.optionselector;

import jcomb.SecDefCallback;

import elrelin.TickerList;

class SecDefChangeListener implements SecDefCallback {
    final OptionSelectorPanel owner;

    SecDefChangeListener(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void onSecDefChanged(TickerList quotes) {
        OptionSelectorPanel.handleAction(owner,
                quotes);
    }
}
