package veldaren.layout;

/**
 * Where a component stands in a {@link GridCellLayout}: its first row and the number of rows it
 * spans, then its first column and the number of columns it spans.
 */
public class GridCellConstraints {

	final int row;
	final int rowSpan;
	final int column;
	final int columnSpan;

	public GridCellConstraints(int row, int rowSpan, int column, int columnSpan) {
		this.row = row;
		this.rowSpan = Math.max(1, rowSpan);
		this.column = column;
		this.columnSpan = Math.max(1, columnSpan);
	}
}
