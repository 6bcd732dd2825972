package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jtable.basic.RowIterator;

/**
 * A column that gives the tooltip of its cell.
 */
public interface TooltipColumn {

	String tooltipText(RowIterator iterator, Object value, MouseEvent evt);
}
