package jtable.basic;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Ends the editing of a table cell when the focus leaves the table for good: the table checks,
 * a moment later, whether the editor is to go.
 */
public class FocusLostCellEditorRemover implements PropertyChangeListener {

    private static final String PROPERTY = "permanentFocusOwner";

    private final InteractiveTable table;

    public FocusLostCellEditorRemover(InteractiveTable table) {
        this.table = table;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(PROPERTY, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!table.isEditing()) {
            return;
        }
        Object owner = evt.getNewValue();
        if (owner instanceof Component && !SwingUtilities.isDescendingFrom((Component) owner, table)) {
            table.scheduleDeferredCheck();
        }
    }

    public void dispose() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(PROPERTY, this);
    }
}
