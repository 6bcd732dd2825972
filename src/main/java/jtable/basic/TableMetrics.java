package jtable.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;

/**
 * The row heights of the client's tables, which follow their fonts.
 */
public final class TableMetrics {
    private static final int ROW_PADDING = 4;

    private TableMetrics() {
    }

    /**
     * Sets the row height of every table of every window to fit its font, after a font change, and
     * of the tables that no window shows now (a view of the Activity window not shown).
     */
    public static void refresh() {
        for (Window window : Window.getWindows()) {
            refresh(window);
        }
        TableRegistry.forEachTable(new TableVisitor() {
            public void visit(JTable table) {
                fit(table);
            }
        });
    }

    /** Sets the row height of the table to fit its font: after a font change, and for a table made after one. */
    public static void fit(JTable table) {
        table.setRowHeight(table.getFontMetrics(table.getFont()).getHeight() + ROW_PADDING);
    }

    private static void refresh(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JTable) {
                fit((JTable) child);
            }
            if (child instanceof Container) {
                refresh((Container) child);
            }
        }
    }
}
