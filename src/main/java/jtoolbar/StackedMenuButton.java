package jtoolbar;

import javax.swing.Icon;

import trader.action.ChainAction;

/** A menu item of a stacked toolbar button. */
public class StackedMenuButton extends ToolbarMenuItem {

    private static final long serialVersionUID = 1L;

    public StackedMenuButton(StackedToolbarButton owner, ChainAction action, String text, Icon icon) {
        super(owner, action, text, icon);
    }
}
