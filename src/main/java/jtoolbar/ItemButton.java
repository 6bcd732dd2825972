package jtoolbar;

import javax.swing.JButton;

/** The button of a toolbar item: runs the item's action and tells which item it shows. */
public class ItemButton extends JButton {

    private static final long serialVersionUID = 1L;

    private final ToolbarItem item;

    public ItemButton(ToolbarItem item) {
        super(item.getAction());
        this.item = item;
    }

    public ToolbarItem getItem() {
        return item;
    }
}
