package jutils.thread;

import java.util.ArrayList;

import jutils.NamedThread;

/**
 * The RecorderMonitor's thread: while recordings are active it checks them
 * once a second and flushes the stale ones; with none it waits for the next.
 */
class RecorderCheckThread extends NamedThread
{
	/** Milliseconds between two checks of the active recordings */
	private static final long CHECK_INTERVAL_MS = 1000;

	/** The monitor whose recordings are checked */
	private final RecorderMonitor monitor;

	RecorderCheckThread(RecorderMonitor monitor, String name)
	{
		super(name);
		this.monitor = monitor;
	}

	public void run()
	{
		final ArrayList recordings = RecorderMonitor.getRecordings(monitor);
		try
		{
			while(true)
			{
				synchronized(recordings)
				{
					while(recordings.isEmpty())
					{
						recordings.wait();
					}
				}
				Thread.sleep(CHECK_INTERVAL_MS);
				monitor.flushStale(null);
			}
		} catch(InterruptedException e)
		{
			// the monitor thread ends
		}
	}
}
