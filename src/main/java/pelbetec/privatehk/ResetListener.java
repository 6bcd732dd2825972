/*
 * Clears the filter field and shows every action again when the Reset button is pressed.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * clear the filter.
 */
class ResetListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // The field must be emptied first, because applyFilterOf reads the field text.
        HotkeyActionPanel.getFilterField(this.panel).setText("");
        HotkeyActionPanel.applyFilterOf(this.panel);
    }
    final HotkeyActionPanel panel;
    final ApplicationHub owner;

    ResetListener(final HotkeyActionPanel panel, final ApplicationHub owner) {
        this.panel = panel;
        this.owner = owner;
    }
}
