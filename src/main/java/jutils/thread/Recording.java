package jutils.thread;

import java.awt.Window;

/**
 * A recording tracked by a RecorderMonitor.
 */
public class Recording
{
	/** The monitor, which contains this recording */
	private final RecorderMonitor monitor;
	
	/** When this recording was created */
	private final long startTime = System.currentTimeMillis();

	/**
	 * Gets time in milliseconds when this recording started.
	 *
	 * @return the time this recording started
	 */
	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * Instantiates a new recording with the given RecorderMonitor.
	 *
	 * @param monitor the monitor
	 */
	public Recording(RecorderMonitor monitor)
	{
		this.monitor = monitor;
	}

	/**
	 * Called when the recording is stale or its window has closed; removes
	 * this recording from its monitor
	 *
	 * @param w the window to check
	 */
	public void onWindowClosed(Window w)
	{
		// The window argument is ignored; stale or closed, the recording removes itself.
		// flushStale iterates a copy, so this change to the list is allowed.
		monitor.removeRecording(this);
	}
}
