/*
 * Closes the hotkey action dialog when its Cancel button is pressed, by disposing the dialog it
 * was built with.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel the dialog box.
 */
class CancelListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        this.dialog.dispose();
    }

    CancelListener(
            final HotkeyActionPanel panel,
            final ApplicationHub owner,
            final HotkeyActionDialog dialog) {
        this.panel = panel;
        this.owner = owner;
        this.dialog = dialog;
    }
    final HotkeyActionDialog dialog;
    final HotkeyActionPanel panel;
    final ApplicationHub owner;
}
