package trader.quotedetails;

import jcolumn.quotedetails.StackedCellLayout;

/**
 * The stacked layout of the quote details cells, whose extra cells are as wide as the widest of
 * them.
 */
class QuoteDetailsStackedLayout extends StackedCellLayout {
	final QuoteDetailsCellLayout owner;

	QuoteDetailsStackedLayout(QuoteDetailsCellLayout owner) {
		this.owner = owner;
	}

	@Override
	public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
		java.awt.Dimension size = super.preferredLayoutSize(parent);
		size.width = Math.max(size.width, owner.getMaxExtraCellWidth());
		return size;
	}
}
