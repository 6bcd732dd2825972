package pelbetec.privatehk;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the action table runs that action, as OK does.
 */
class RowClickListener extends MouseAdapter {
    final HotkeyActionPanel panel;
    final ApplicationHub owner;

    RowClickListener(final HotkeyActionPanel panel, final ApplicationHub owner) {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            HotkeyActionPanel.runSelectedActionOf(panel);
        }
    }
}
