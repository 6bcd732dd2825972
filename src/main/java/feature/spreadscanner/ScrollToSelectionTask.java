package feature.spreadscanner;

import java.awt.Rectangle;

/**
 * Scrolls the spread scanner table so that its selected row is in view.
 */
class ScrollToSelectionTask implements Runnable
{
	final SpreadScannerTable table;

	ScrollToSelectionTask(SpreadScannerTable table)
	{
		this.table = table;
	}

	@Override
	public void run()
	{
		int row = table.getSelectedRow();
		if (row >= 0)
		{
			Rectangle cell = table.getCellRect(row, 0, true);
			table.scrollRectToVisible(cell);
		}
	}
}
