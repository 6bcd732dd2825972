package veldaren.contract;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import jutils.UiColors;

/**
 * Gives a contract header panel its look: a line under it and a small inner margin.
 */
public final class ContractPanelStyler {

    private ContractPanelStyler() {
    }

    public static void apply(JComponent panel) {
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UiColors.PANEL_LINE),
            BorderFactory.createEmptyBorder(2, 4, 2, 4)));
    }
}
