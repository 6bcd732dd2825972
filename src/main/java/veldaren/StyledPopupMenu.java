package veldaren;

import java.awt.Component;

import javax.swing.JPopupMenu;

import veldaren.plaf.StyledPopupMenuUI;

/**
 * A popup menu drawn in the look of the client, shown for the owner component.
 */
public class StyledPopupMenu extends JPopupMenu {

    public StyledPopupMenu(Component owner) {
        setInvoker(owner);
        setUI(new StyledPopupMenuUI());
    }
}
