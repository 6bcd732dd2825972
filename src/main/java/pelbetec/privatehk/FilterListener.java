/*
 * Applies the text in the filter field to the action table when Enter is pressed in that field.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * apply the filter to the action list.
 */
class FilterListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // Goes through the panel so the field text is trimmed before filtering.
        HotkeyActionPanel.applyFilterOf(this.panel);
    }
    final HotkeyActionPanel panel;
    final ApplicationHub owner;

    FilterListener(final HotkeyActionPanel panel, final ApplicationHub owner) {
        this.panel = panel;
        this.owner = owner;
    }
}
