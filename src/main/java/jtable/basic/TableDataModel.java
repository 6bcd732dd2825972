package jtable.basic;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The model of a row header table: its cells, the cell being edited, and what the mouse does to
 * them. Columns are model indexes.
 */
public interface TableDataModel<R> extends TableModel {

    int getActiveRow();

    int getActiveColumn();

    /** The model column of the editor to restore, or -1. */
    int getEditColumn();

    Object getCellValue(int row, int column);

    TableCellEditor getCellEditor(int row, int column);

    /** Null for the default text renderer. */
    TableCellRenderer getCellRenderer(int row, int column);

    String getToolTipText(int row, int column, MouseEvent e);

    EditorHost getEditorHost();

    ColumnSet getColumnSet();

    void setColumns(ColumnSet columns);

    /** The column at a model column index for a row, or for no row with -1. */
    IColumn getColumnAt(int column, int row);

    /** True when the model handled the event, so that no editor starts. */
    boolean processCellEvent(RowHeaderTable<R> table, int row, int column, EventObject e);

    void handleTableEvent(RowHeaderTable<R> table, MouseEvent e);

    void onMousePressed(RowHeaderTable<R> table, int row, int column, MouseEvent e);

    void onMouseReleased(RowHeaderTable<R> table, int row, int column, MouseEvent e);

    void onHeaderClicked(RowHeaderTable<R> table, MouseEvent e, int column);

    void onCellClicked(int row, int column, MouseEvent e);

    void onCellDoubleClicked(int row, int column, MouseEvent e);

    void onCellRightClicked(int row, int column, MouseEvent e);
}
