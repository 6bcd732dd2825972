/*
 * Shows the owner's popup menu just under the given button when a mouse press or release is the
 * platform's popup trigger.
 */
package jtoolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import veldaren.FlatButton;

/** Opens the hotkey menu of a stacked toolbar button on the popup trigger of its main button. */
class MainButtonMouseListener extends MouseAdapter {

    final StackedToolbarButton owner;
    final FlatButton button;

    MainButtonMouseListener(StackedToolbarButton owner, FlatButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Press and release are both checked because platforms differ in which of them reports the
        // popup trigger.
        maybeShow(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        maybeShow(e);
    }

    private void maybeShow(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        JPopupMenu menu = owner.getPopupMenu();
        // A null menu means there is nothing to show, so the trigger is ignored.
        if (menu != null) {
            // Anchored at x 0 and y equal to the button's height, so the menu opens just below the
            // button.
            menu.show(button, 0, button.getHeight());
        }
    }
}
