/*
 * Relays mouse enter and exit events to HoverTracker's matching static methods for the one toolbar
 * button captured at construction. Other mouse events fall through to MouseAdapter's no-op
 * defaults.
 */
package feature.configure.data_holders;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jtoolbar.HoverTracker;
import jtoolbar.ToolbarButton;

class ToolbarHoverAdapter extends MouseAdapter {
    final ToolbarButton button;

    ToolbarHoverAdapter(ToolbarButton toolbarButton) {
        super();
        button = toolbarButton;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        HoverTracker.mouseEntered(button);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        HoverTracker.mouseExited(button);
    }
}
