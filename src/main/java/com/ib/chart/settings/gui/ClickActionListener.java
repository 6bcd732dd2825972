package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes any action to the owning button panel's click handler.
 */
class ClickActionListener implements ActionListener {
    final ButtonPanel this$0;

    ClickActionListener(ButtonPanel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ButtonPanel.handleClick(this$0);
    }

}
