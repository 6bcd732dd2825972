package jclient;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jcolumn.Column;

/**
 * A panel of activity rows in the columns of a layout; the columns the user adds go in at the
 * insert index.
 */
class ActivityMonitorPanel extends JPanel {
    int insertIndex;
    private final CustomTable table;

    ActivityMonitorPanel(CustomTable table) {
        super(new BorderLayout());
        this.table = table;
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    CustomTable getColumnTable() {
        return table;
    }

    /** The menu of the columns that can be added at the index. */
    JPopupMenu createColumnMenu(List<Column> columns, int index) {
        insertIndex = index;
        JPopupMenu menu = new JPopupMenu();
        for (Column column : columns) {
            menu.add(new InsertColumnAction(this, column));
        }
        return menu;
    }
}
