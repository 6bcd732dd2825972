package com.ib.chart.spreadanalyzer.gui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Paints the shown value on the combo box's own background, whatever the focus or the state of
 * the box, so the colors the box keeps are the ones seen.
 */
class StateAwareComboBoxUI extends BasicComboBoxUI {

    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        g.setColor(comboBox.getBackground());
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
