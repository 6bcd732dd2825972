/*
 * Runnable that refreshes one page through the static SpreadScannerPage.refresh when it runs.
 */
package feature.spreadscanner;

class SpreadScannerPageTask implements Runnable
{
	final SpreadScannerPage page;
	
	SpreadScannerPageTask(SpreadScannerPage page)
	{
		this.page = page;		
	}

	@Override
	public void run()
	{
		SpreadScannerPage.refresh(this.page);
	}
}
