/*
 * Gives a row with null as its parent data that uses the given row model, sits at level 0, has no
 * click bounds, cannot be edited in any column and reports row type id 16.
 */
package feature.activitymonitor.ui;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jclient.SimpleRow;

import jtable.basic.ColumnInfo;
import jtable.basic.IColumn;
import jtable.jtsrow.RowTableModel;
import jtable.basic.RowModel;

import qmor.tickdot.TickType;

/**
 * Empty row of a fixed row type.
 */
class PlaceholderRow extends SimpleRow {

    PlaceholderRow(final RowModel model) {
        super(null);
        setModel(model);
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public Rectangle getClickBounds(ColumnInfo column, MouseEvent event, TickType tickType) {
        return null;
    }

    @Override
    public boolean isEditable(RowTableModel jtsRow, IColumn column) {
        return false;
    }

    @Override
    public int getRowTypeId() {
        return 16;
    }
}
