package jclient;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;

import trader.tab.TabContext;

/**
 * A panel of a tab that shows a table, with the toolbar components and hooks its subclasses add.
 */
public class TablePanel extends JPanel {
    private final TabContext context;

    public TablePanel(TabContext context) {
        this.context = context;
    }

    public TablePanel() {
        this(null);
    }

    /** The table the panel shows: the first table among its components, at any depth. */
    public JTable getTable() {
        return findTable(this);
    }

    private static JTable findTable(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JTable) {
                return (JTable) child;
            }
            if (child instanceof Container) {
                JTable table = findTable((Container) child);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    /** The component requests from the panel come from: its table. */
    public Object getSource() {
        return getTable();
    }

    /** The row object of the table row, when the table's model holds rows in its first column. */
    public TableRow getRow(int row) {
        JTable table = getTable();
        if (table == null || row < 0 || row >= table.getRowCount()) {
            return null;
        }
        Object value = table.getModel().getValueAt(table.convertRowIndexToModel(row), 0);
        return value instanceof TableRow ? (TableRow) value : null;
    }

    public List<Component> getToolbarComponents() {
        return new ArrayList<>();
    }

    protected void onRapidConfiguration() {
    }

    /** Shows or hides the orders panel; panels that have one override this. */
    public void onToggleOrdersPanel() {
    }
}
