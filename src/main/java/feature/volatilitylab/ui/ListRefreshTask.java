/*
 * Copies the StrikeOptionsPanel state into the panel's setting, then hands the panel's onChange
 * callback to Dispatcher.invoke. The setting is updated first, so the callback sees the new
 * values. The panel is revalidated last.
 */
package feature.volatilitylab.ui;

import jutils.Dispatcher;

class ListRefreshTask implements Runnable {
    final StrikeOptionsPanel listener;
    final StrikeSelectionPanel panel;

    ListRefreshTask(StrikeSelectionPanel panel, StrikeOptionsPanel listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.applyToSetting(StrikeSelectionPanel.getSetting(panel));
        Dispatcher.invoke(StrikeSelectionPanel.getOnChange(panel));
        this.panel.revalidate();
    }
}
