package jtoolbar;

import javax.swing.Icon;

import trader.action.ChainAction;

/** A menu item of a main-window toolbar button. */
public class ArrowMenuButton extends ToolbarMenuItem {

    private static final long serialVersionUID = 1L;

    public ArrowMenuButton(MainWinToolbarButton owner, ChainAction action, String text, Icon icon) {
        super(owner, action, text, icon);
    }
}
