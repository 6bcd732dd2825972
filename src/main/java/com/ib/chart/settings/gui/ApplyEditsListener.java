/*
 * Action listener that calls applyEdits on its settings editor panel for every event, whatever the
 * event carries.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyEditsListener implements ActionListener {
    final SettingsEditorPanel this$0;

    ApplyEditsListener(SettingsEditorPanel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this$0.applyEdits();
    }
}
