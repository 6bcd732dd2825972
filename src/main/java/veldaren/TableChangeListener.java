/*
 * Turns every table model event into a modelChanged call on the owning table, whatever rows or
 * columns the event covers.
 */
package veldaren;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
    final TmgrTable owner;

    TableChangeListener(TmgrTable tmgrTable) {
        owner = tmgrTable;
    }

    @Override
	public void tableChanged(TableModelEvent e) {
        owner.modelChanged();
    }
}
