/*
 * Label whose font is the inherited font, derived in bold style.
 */
package com.ib.chart.settings.gui;

import java.awt.Font;

import javax.swing.JLabel;

class BoldLabel extends JLabel {
    private BoldLabel(String text) {
        super(text);
        setFont(getFont().deriveFont(Font.BOLD));
    }
}
