package jtable.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Tells the table of a change of one of its columns.
 */
final class ColumnPropertyListener implements PropertyChangeListener {

    private final RowHeaderTable<?> table;

    ColumnPropertyListener(RowHeaderTable<?> table) {
        this.table = table;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        RowHeaderTable.dispatchHeaderValueChanged(table, evt);
    }
}
