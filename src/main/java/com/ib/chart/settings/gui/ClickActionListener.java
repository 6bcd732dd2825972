/*
 * Forwards each action event to the swatch panel's static click handler with the owning panel; the
 * event itself is not used.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickActionListener implements ActionListener {
    final ColorSwatchPanel this$0;

    ClickActionListener(ColorSwatchPanel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ColorSwatchPanel.handleClick(this$0);
    }

}
