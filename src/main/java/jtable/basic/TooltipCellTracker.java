package jtable.basic;

/**
 * Remembers the table cell that a tooltip was last placed for; a row of -1 stands for the whole
 * column.
 */
public class TooltipCellTracker {
	private int column = -1;
	private int row = -1;

	public void setCell(int column, int row) {
		this.column = column;
		this.row = row;
	}
}
