package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jtable.basic.RowIterator;

/**
 * A column that the table hands the mouse events over its cell.
 */
public interface MouseAwareColumn {

	void onMouseHover(RowIterator iterator, Object value, MouseEvent evt);
}
