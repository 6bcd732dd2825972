/*
 * Keeps the table's window focus listener on the window the table currently lies in: ancestorAdded
 * moves it when that window changes, and ancestorRemoved takes it off. The remembered window
 * records where the listener was added.
 */
package jtable.basic;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Follows the focus of the window that a table lies in, while it lies in one.
 */
final class AncestorHandler implements AncestorListener {

    private final RowHeaderTable<?> table;
    private Window window;

    AncestorHandler(RowHeaderTable<?> table) {
        this.table = table;
    }

    public void ancestorAdded(AncestorEvent event) {
        Window current = SwingUtilities.getWindowAncestor(table);
        // A repeated event for the same window returns here, so the listener is not added to it
        // twice.
        if (current == window) {
            return;
        }
        // The listener leaves the old window before the new one is remembered.
        detach();
        window = current;
        if (window != null) {
            window.addWindowFocusListener(RowHeaderTable.getWindowFocusListener(table));
        }
    }

    public void ancestorRemoved(AncestorEvent event) {
        detach();
    }

    public void ancestorMoved(AncestorEvent event) {
    }

    private void detach() {
        if (window != null) {
            window.removeWindowFocusListener(RowHeaderTable.getWindowFocusListener(table));
            // Clearing the field makes a second detach do nothing.
            window = null;
        }
    }
}
