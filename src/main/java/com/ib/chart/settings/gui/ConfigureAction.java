/*
 * Trader action built from a tag whose perform step validates the panes of its settings dialog,
 * ignoring the event.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class ConfigureAction extends TraderAction {
    final ChartSettingsDialog this$0;

    ConfigureAction(ChartSettingsDialog this$0, ChainTag tag) {
        super(tag);
        this.this$0 = this$0;
    }

    @Override
    public void perform(ActionEvent e) {
        ChartSettingsDialog.validatePanesOf(this$0);
    }
}
