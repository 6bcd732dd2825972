/*
 * Waits up to 30 seconds for the latch to reach zero, then hands itself to ChartUtils.runLater
 * through a TimedTaskRelay.
 */
package jcolumn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jutils.ChartUtils;

final class TimedTaskRunner
	implements Runnable
{
	final CountDownLatch	latch;
	final Runnable			task;
	
	TimedTaskRunner(CountDownLatch latch, Runnable task)
	{
		this.latch = latch;
		this.task = task;
	}
	
	@Override
	public void run()
	{
		try
		{
			// On timeout or interruption nothing is scheduled.
			if(latch.await(30, TimeUnit.SECONDS))
			{
				ChartUtils.runLater(new TimedTaskRelay(this));
			}
		}
		catch (InterruptedException e)
		{
		}
	}
}
