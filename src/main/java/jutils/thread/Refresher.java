package jutils.thread;

import java.util.Timer;
import java.util.concurrent.Executor;

/**
 * Refreshes something in the background at a fixed period: each firing of
 * the timer runs update() on the executor, unless the previous update is
 * still running.
 */
public abstract class Refresher
{
	private final Executor executor;

	private RefresherTimerTask timerTask;

	/** Whether an update is queued or running */
	private boolean pending;

	protected Refresher(Executor executor)
	{
		this.executor = executor;
	}

	/** Does the refresh; runs on the executor. */
	protected abstract void update();

	/** Starts refreshing every periodMillis on the timer. */
	public synchronized void start(Timer timer,long periodMillis)
	{
		stop();
		timerTask = new RefresherTimerTask(this);
		timer.schedule(timerTask,0,periodMillis);
	}

	/** Stops refreshing; an update already running completes. */
	public synchronized void stop()
	{
		if(timerTask!=null)
		{
			timerTask.cancel();
			timerTask = null;
		}
	}

	static void onTimer(Refresher refresher)
	{
		synchronized(refresher)
		{
			if(refresher.pending)
			{
				return;
			}
			refresher.pending = true;
		}
		refresher.executor.execute(new RefresherRunnable(refresher));
	}

	static void refresh(Refresher refresher)
	{
		try
		{
			refresher.update();
		} finally
		{
			synchronized(refresher)
			{
				refresher.pending = false;
			}
		}
	}
}
