package jtable.basic;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

/**
 * Removes the table's editor if, a moment after it lost the focus, the focus is still outside the
 * table.
 */
final class DeferredFocusCheckTask implements Runnable {

    private final InteractiveTable table;

    DeferredFocusCheckTask(InteractiveTable table) {
        this.table = table;
    }

    public void run() {
        if (!table.isEditing()) {
            return;
        }
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        if (owner == null || !SwingUtilities.isDescendingFrom(owner, table)) {
            table.removeEditorOnFocusLost();
        }
    }
}
