package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;

/**
 * An action of a toolbar's own popup menu on the item the menu was opened over: the item is taken
 * from the mouse event with {@link #select}; running the action takes the item off the toolbar.
 */
abstract class ToolbarAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final JtsToolbar toolbar;
    private ToolbarItem selectedItem;

    ToolbarAction(JtsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The text of the menu entry. */
    public abstract String getLabel();

    /** The item that the mouse event points at, or null. */
    public abstract ToolbarItem getItem(MouseEvent e);

    /** Takes the item under the mouse; the action is enabled only when there is one. */
    public void select(MouseEvent e) {
        selectedItem = getItem(e);
        setEnabled(selectedItem != null);
        if (selectedItem != null) {
            putValue(NAME, getLabel());
        }
    }

    public ToolbarItem getSelectedItem() {
        return selectedItem;
    }

    /** Removes the selected item from the toolbar's items and builds the buttons again. */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (selectedItem == null || toolbar.toolbarSetting == null) {
            return;
        }
        toolbar.toolbarSetting.getItems().remove(selectedItem);
        selectedItem = null;
        toolbar.rebuild();
    }
}
