/*
 * Runnable that calls SpreadScannerPage.updateRow for one row, reading the page's state only when
 * it runs.
 */
package feature.spreadscanner;

import jclient.TableRow;

class PositionRowUpdateTask implements Runnable
{
	final TableRow order;
	final SpreadScannerPage page;
	
	PositionRowUpdateTask( SpreadScannerPage page, TableRow order)
	{
		this.page = page;
		this.order = order;		
	}

	@Override
	public void run()
	{
		SpreadScannerPage.updateRow(page, order, page.getState());
	}
}
