package veldaren.menu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item with its text and an optional icon.
 */
public class BaseMenuItem extends JMenuItem {

    public BaseMenuItem(String text, Icon icon) {
        super(text, icon);
    }
}
