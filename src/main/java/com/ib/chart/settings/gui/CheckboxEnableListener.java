/*
 * Keeps a panel's enabled state in step with its enable checkbox: each action enables the panel
 * when the box is ticked and disables it otherwise.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckboxEnableListener implements ActionListener {
    final OptionalSettingsPanel this$0;

    CheckboxEnableListener(OptionalSettingsPanel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this$0.setEnabled(OptionalSettingsPanel.getEnableBox(this$0).isSelected());
    }

}
