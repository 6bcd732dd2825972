package jcolumn.quotedetails;

/**
 * Lays out the cells of a quote details column: stacked when the layout is vertical, in a row
 * otherwise.
 */
public interface CellLayoutProvider {

	StackedCellLayout getCellLayout();

	/** The width of the widest of the extra cells, for the column's width. */
	int getMaxExtraCellWidth();
}
