package jtoolbar;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import trader.action.ChainAction;

/**
 * A menu item of a toolbar button's popup: runs the button's action under the given text and icon.
 * Subclasses give the look of the button style they belong to.
 */
public class ToolbarMenuItem extends JMenuItem {

    private static final long serialVersionUID = 1L;

    private final ToolbarButtonBase owner;

    public ToolbarMenuItem(ToolbarButtonBase owner, ChainAction action, String text, Icon icon) {
        super(action);
        this.owner = owner;
        setText(text);
        setIcon(icon);
    }

    public ToolbarButtonBase getOwner() {
        return owner;
    }

    /** Makes the item show its colors: opaque when a background is set. */
    public void applyStyle() {
        setOpaque(getBackground() != null);
        setFont(owner.getMainButton().getFont());
    }
}
