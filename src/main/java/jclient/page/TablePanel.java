package jclient.page;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jtable.basic.InteractiveTable;

/**
 * A table with a details view under it: one selected row is shown in the details, several
 * selected rows reset them.
 */
class TablePanel extends JPanel {
    private final InteractiveTable table;
    private final Details details = new Details();

    TablePanel(InteractiveTable table) {
        super(new BorderLayout());
        this.table = table;
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(details, BorderLayout.SOUTH);
        table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
    }

    static InteractiveTable getTable(TablePanel panel) {
        return panel.table;
    }

    static Details getDetails(TablePanel panel) {
        return panel.details;
    }

    /** Shows the selected row in the details, one "column: value" line a column. */
    static void showSingleSelection(TablePanel panel) {
        int row = panel.table.getSelectedRow();
        if (row < 0) {
            panel.details.reset();
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int col = 0; col < panel.table.getColumnCount(); col++) {
            text.append(panel.table.getColumnName(col)).append(": ").append(panel.table.getValueAt(row, col)).append('\n');
        }
        panel.details.setText(text.toString());
    }

    /** The details of the selected row. */
    static final class Details extends JTextArea {
        Details() {
            setEditable(false);
        }

        void reset() {
            setText("");
        }
    }
}
