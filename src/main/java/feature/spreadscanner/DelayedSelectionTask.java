package feature.spreadscanner;

import java.awt.Color;

import jclient.TableRow;

/**
 * A selection in the frozen first column of the scanner table, applied after a delay: only while
 * the clicked row still holds the same strategy in the same colour.
 */
class DelayedSelectionTask implements Runnable
{
	final SpreadScannerTable.LeftTable table;
	final SpreadScannerPage model;
	final TableRow row;
	final Color color;
	final int rowIndex;
	final int column;
	final boolean toggle;
	final boolean extend;

	DelayedSelectionTask(SpreadScannerTable.LeftTable table, SpreadScannerPage model, TableRow row, Color color, int rowIndex,
		int column, boolean toggle, boolean extend)
	{
		this.table = table;
		this.model = model;
		this.row = row;
		this.color = color;
		this.rowIndex = rowIndex;
		this.column = column;
		this.toggle = toggle;
		this.extend = extend;
	}

	@Override
	public void run()
	{
		if (model.getRow(table.convertRowIndexToModel(rowIndex)) != row)
		{
			return;
		}
		Color now = model.getRowColor(row);
		if (color == null ? now == null : color.equals(now))
		{
			table.applySelection(rowIndex, column, toggle, extend);
		}
	}
}
