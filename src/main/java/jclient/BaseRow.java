package jclient;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jtable.basic.IColumn;
import jtable.jtsrow.RowTableModel;
import jtable.row.RowAction;

/**
 * A table row keyed by a text id (a currency, or the name of a total) instead of a contract, in
 * the model that holds it. Its cells are edited as text.
 */
public class BaseRow extends TableRow implements Comparable<TableRow> {

    private final Model model;
    private final String id;
    private boolean registered;
    private boolean open;

    public BaseRow(Model model, String id) {
        this.model = model;
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getKey() {
        return id;
    }

    @Override
    public Model getModel() {
        return model;
    }

    public static AppContext getContext() {
        return AppContext.getInstance();
    }

    /** Whether the row listens to its records. */
    public boolean isRegistered() {
        return registered;
    }

    public void registerRecord() {
        registered = true;
    }

    public void unregisterRecord() {
        registered = false;
    }

    /** Rows are read-only unless they say otherwise. */
    public boolean isReadOnly() {
        return true;
    }

    /** The kind of row, for the table's grouping: 0 for a plain row. */
    public int getRowKind() {
        return 0;
    }

    /** Rows sort in groups by their kind. */
    public int getSortGroup() {
        return getRowKind();
    }

    /** The renderer's label is shared by all rows: the icon another row set is taken off first. */
    public void decorateCell(RowTableModel table, IColumn column, Component component, boolean isSelected, boolean hasFocus) {
        if (component instanceof JLabel) {
            ((JLabel) component).setIcon(null);
        }
    }

    public boolean isCellEditable(RowTableModel table, IColumn column) {
        return !isReadOnly();
    }

    public TableCellEditor getCellEditor(RowTableModel table, IColumn column) {
        return new DefaultCellEditor(new JTextField());
    }

    /** Takes the text typed into the column's cell as the column's value; text that is no number clears it. */
    public void setCellValue(RowTableModel table, IColumn column, Object value) {
        try {
            putValue(column, false, Double.parseDouble(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
            putValue(column, false, Double.MAX_VALUE);
        }
        fireRowUpdated();
    }

    /** Whether the rows under this one show. */
    public boolean isOpen() {
        return open;
    }

    /** Opens or closes the rows under this one. */
    public void toggleExpanded(RowAction rowAction) {
        open = !open;
        if (rowAction != null) {
            rowAction.applyTo(this);
        }
    }

    @Override
    public int compareTo(TableRow row) {
        return String.valueOf(id).compareTo(String.valueOf(row.getKey()));
    }
}
