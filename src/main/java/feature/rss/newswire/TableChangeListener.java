/*
 * Reacts to table model changes by choosing which deferred update to fire. With MODE 0 and the
 * view visible, row heights are reset; when the view is hidden or MODE is not 0, they are updated
 * instead. Insert events also fire the insert update, whatever the visibility.
 */
package feature.rss.newswire;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Updates the row heights of the newswire table when its model changes.
 */
class TableChangeListener implements TableModelListener {
	
	final NewswireTableView owner;
	
	TableChangeListener(NewswireTableView owner) {
		this.owner = owner;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		
		if (NewswireState.MODE == 0) {
			if (NewswireTableView.getVisibleFlag(owner).get()) {
				NewswireTableView.getRowHeightReset(owner).trigger();
				if (NewswireState.MODE != 0) {
					NewswireTableView.getRowHeightUpdate(owner).trigger();
				}
			} else		
				NewswireTableView.getRowHeightUpdate(owner).trigger();
		} else
			NewswireTableView.getRowHeightUpdate(owner).trigger();
		
		if( e.getType() == TableModelEvent.INSERT )
			NewswireTableView.getInsertUpdate(owner).trigger();
	}
}
