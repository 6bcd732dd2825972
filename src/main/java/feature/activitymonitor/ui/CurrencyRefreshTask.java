/*
 * Runs on the event thread. It pushes each account summary of a currency map into the portfolio
 * table, then asks the table to schedule a refresh and redraw.
 */
package feature.activitymonitor.ui;

import jalrotor.AccountSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import trader.cm.CurrencyMap;

class CurrencyRefreshTask implements Runnable
{

	final CurrencyMap currencies;

	final CurrencyMapActionHandler owner;

	CurrencyRefreshTask(CurrencyMapActionHandler owner, CurrencyMap currencies)
	{
		this.owner = owner;
		this.currencies = currencies;
	}

	public void run()
	{
		boolean bool = ActivityView.guard;
		// The keys are copied and sorted in String order, so accounts update in a fixed order (for
		// example EUR before USD) whatever order the map iterates in.
		List<String> sortedList = new ArrayList(this.currencies.keySet());
		Collections.sort(sortedList);
		for (String currency : sortedList)
		{
			AccountSummary ac = this.currencies.get(currency);
			ActivityMonitorPortfolioTable.updateAccount(this.owner.model, ac, false);
			if (bool)
				return;
			if (bool)
				break;
		}
		// The refresh request and the data-changed event are sent once after the loop, not once
		// per account.
		this.owner.model.scheduleRefresh();
		this.owner.model.fireTableDataChanged();
	}
}
