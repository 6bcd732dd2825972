package veldaren.table.sparse;

import java.awt.Component;

import jtable.basic.RowIterator;

/**
 * A column that draws its cell into the renderer component the table hands it, and asks the table
 * to resize when the content outgrows the cell.
 */
public interface ResizableColumn {

	void customizeRenderer(RowIterator iterator, Object value, Component component, boolean isActiveRow,
			boolean isActiveColumn);

	/** Whether a click on the cell trades. */
	boolean isInteractive();
}
