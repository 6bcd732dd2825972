package jtoolbar;

import javax.swing.Icon;

import trader.action.ChainAction;

/** A menu item of a new-window toolbar button, in the button's colors. */
public class ColoredMenuItem extends ToolbarMenuItem {

    private static final long serialVersionUID = 1L;

    public ColoredMenuItem(NewWindowToolbarButton owner, ChainAction action, String text, Icon icon) {
        super(owner, action, text, icon);
    }
}
