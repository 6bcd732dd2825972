package com.ib.chart.spreadanalyzer.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Puts the combo box's kept colors back when the pointer leaves it.
 */
class ComboMouseAdapter extends MouseAdapter {

    private final StyledComboBox combo;

    ComboMouseAdapter(StyledComboBox combo) {
        this.combo = combo;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        combo.restoreColors();
    }
}
