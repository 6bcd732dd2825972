/*
 * Empties the output text area of the hotkey action panel when the Clear button is pressed.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * empty the text area.
 */
class ClearListener implements ActionListener {
    final ApplicationHub owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sets the text area directly, so the next OutputWriter write starts without a leading
        // newline.
        HotkeyActionPanel.getOutputArea(this.panel).setText("");
    }
    final HotkeyActionPanel panel;

    ClearListener(final HotkeyActionPanel panel, final ApplicationHub owner) {
        this.panel = panel;
        this.owner = owner;
    }
}
