package veldaren.layout;

/**
 * The column settings of a {@link GridCellLayout}: for each column how its components fill the
 * cell, the column's least width, and its weight in sharing out the width left over.
 */
public class GridCellCollection {

	/** Fill flags: the component takes the cell's width, its height, or both. */
	public static final int FILL_HORIZONTAL = 1;
	public static final int FILL_VERTICAL = 2;

	final int[] fill;
	final int[] minimum;
	final int[] weight;

	GridCellCollection(int columns) {
		fill = new int[columns];
		minimum = new int[columns];
		weight = new int[columns];
	}

	/**
	 * Sets up a column.
	 *
	 * @param column the column index
	 * @param fillFlags {@link #FILL_HORIZONTAL}, {@link #FILL_VERTICAL}, both or 0
	 * @param minWidth the column's least width
	 * @param columnWeight the column's share of the left-over width
	 */
	public void setCell(int column, int fillFlags, int minWidth, int columnWeight) {
		fill[column] = fillFlags;
		minimum[column] = minWidth;
		weight[column] = columnWeight;
	}
}
