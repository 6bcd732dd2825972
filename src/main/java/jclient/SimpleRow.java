package jclient;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jtable.basic.ColumnInfo;
import jtable.basic.IColumn;
import jtable.basic.RowModel;
import jtable.jtsrow.RowTableModel;
import jtable.row.TreeRows;

import qmor.tickdot.TickType;

/**
 * A table row that stands for one data object, in the row model that holds it.
 */
public class SimpleRow extends TableRow {

    private final Object data;
    private RowModel<?> model;

    public SimpleRow(Object data) {
        this.data = data;
    }

    public void setModel(RowModel<?> model) {
        this.model = model;
    }

    /** The depth of the row in its model: the number of rows above it in a tree, 0 in a flat model. */
    public int getLevel() {
        int level = 0;
        if (model instanceof TreeRows) {
            for (TableRow parent = ((TreeRows) model).getParentAccount(this); parent != null;
                    parent = ((TreeRows) model).getParentAccount(parent)) {
                level++;
            }
        }
        return level;
    }

    /** The part of a cell that reacts to a click; a plain row has none. */
    public Rectangle getClickBounds(ColumnInfo column, MouseEvent event, TickType tickType) {
        return null;
    }

    /** A plain row is not edited. */
    public boolean isEditable(RowTableModel jtsRow, IColumn column) {
        return false;
    }

    public int getRowTypeId() {
        return getType();
    }

    @Override
    public String toString() {
        return "SimpleRow[" + data + "]";
    }
}
