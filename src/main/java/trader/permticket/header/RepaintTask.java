package trader.permticket.header;

import veldaren.table.sparse.SparseTable;

/**
 * Sizes the table again after the position cell appeared, vanished or grew.
 */
class RepaintTask extends BidAskResizeTask {

	RepaintTask(InteractivePositionGroupColumn column, SparseTable table) {
		super(table);
	}
}
