package trader.permticket.header;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

import veldaren.table.sparse.SparseTable;

/**
 * Sizes the table again after the position cell appeared, vanished or grew: a zero position asks
 * for a width of 1, so its cell collapses until a position asks for the cell's room again.
 */
class RepaintTask extends BidAskResizeTask {

	private final InteractivePositionGroupColumn column;

	RepaintTask(InteractivePositionGroupColumn column, SparseTable table) {
		super(table);
		this.column = column;
	}

	@Override
	public void run() {
		Component cell = column.getCellComponent(null);
		if (cell instanceof JComponent) {
			((JComponent) cell).setMaximumSize(column.getRequestedWidth() == 1 ? new Dimension(1, Short.MAX_VALUE) : null);
		}
		super.run();
	}
}
