/*
 * Calls the options panel's static update with its owning panel on every action event, ignoring
 * the event's details.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
    final TagOptionsPanel this$0;

    OwnerActionListener(TagOptionsPanel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TagOptionsPanel.update(this$0);
    }

}
