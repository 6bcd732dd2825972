package feature.spreadscanner;

import jclient.Account;
import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.Queue;
import jclient.TableRow;

/**
 * Follows the orders placed from the spread scanner: each row whose contract an order of the
 * tracked account trades shows the order's state as its status.
 */
class SpreadScannerOrderTracker
{
	private final SpreadScannerPage page;

	SpreadScannerOrderTracker(SpreadScannerPage page)
	{
		this.page = page;
	}

	/** The queue the orders are processed on, one after the other. */
	static Queue getQueue()
	{
		return AppContext.getInstance().getQueue();
	}

	/** Sets the status of the rows of the order's contract; an order of another account is not ours. */
	static void processOrder(SpreadScannerOrderTracker tracker, Order order, Account account)
	{
		Article contract = order.getContract();
		if (contract == null || (account != null && order.getAccount() != null && order.getAccount() != account))
		{
			return;
		}
		for (int i = 0; i < tracker.page.getRowCount(); i++)
		{
			TableRow row = tracker.page.getRow(i);
			if (row instanceof SpreadScannerRow && contract.equals(row.getArticle()))
			{
				((SpreadScannerRow) row).setStatus(order.getState() == null ? null : order.getState().name());
				SpreadScannerPage.updateRow(tracker.page, row, tracker.page.getState());
			}
		}
	}
}
