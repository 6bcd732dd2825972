/*
 * Each run publishes the REPORT tag notification, with value 2, through the application context.
 */
package ixnorel;

import jclient.AppContext;

class ReportTask implements Runnable
{
	final ReportScheduler owner;

	ReportTask(ReportScheduler owner)
	{
		this.owner = owner;
	}

	@Override public void run()
	{
		final AppContext ac = AppContext.getInstance();
		jutils.Notifications.publish(ac, trader.common.tag.ChainTags.REPORT.getName(), 2);
	}
}
