/*
 * Walks every window's component tree and repaints each table found in it.
 */
package jclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;

/**
 * The tables of the client's windows.
 */
public class TableManager {
    /** Repaints every table of every window. */
    public void refreshAll() {
        // getWindows also returns hidden windows.
        for (Window window : Window.getWindows()) {
            refresh(window);
        }
    }

    private static void refresh(Container container) {
        for (Component child : container.getComponents()) {
            // The search stops at a table, so its children are not walked.
            if (child instanceof JTable) {
                child.repaint();
            } else if (child instanceof Container) {
                refresh((Container) child);
            }
        }
    }
}
