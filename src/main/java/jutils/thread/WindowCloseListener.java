package jutils.thread;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener that flushes the monitor's recordings when a window is closed or
 * closing
 */
class WindowCloseListener extends WindowAdapter
{
	/** The RecorderMonitor which contained this listener */
	final RecorderMonitor monitor;

	/**
	 * Instantiates a new window close listener.
	 *
	 * @param monitor the RecorderMonitor which contained this listener
	 */
	WindowCloseListener(RecorderMonitor monitor)
	{
		this.monitor = monitor;
	}

	/**
	 * {@inheritDoc}
	 */
	public void windowClosed(WindowEvent e)
	{
		monitor.flushStale(e.getWindow());
		// Removing itself after the first close event means the second event no longer reaches
		// this listener, so flushStale runs once per close.
		e.getWindow().removeWindowListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void windowClosing(WindowEvent e)
	{
		monitor.flushStale(e.getWindow());
		e.getWindow().removeWindowListener(this);
	}
}
