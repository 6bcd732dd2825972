/*
 * Runs the action selected in the hotkey action table when the OK button is pressed.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * run the selected action.
 */
class OkListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel handles the case of no selection by writing a message.
        HotkeyActionPanel.runSelectedActionOf(this.panel);
    }
    final HotkeyActionPanel panel;
    final ApplicationHub owner;

    OkListener(final HotkeyActionPanel panel, final ApplicationHub owner) {
        this.panel = panel;
        this.owner = owner;
    }
}
