package com.ib.chart.spreadanalyzer.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the combo box's kept colors back once a value is picked (the pick may have changed them).
 */
class ComboActionListener implements ActionListener {

    private final StyledComboBox combo;

    ComboActionListener(StyledComboBox combo) {
        this.combo = combo;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        combo.restoreColors();
    }
}
