package jutils.thread;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import jutils.NamedThread;

/**
 * RecorderMonitor keeps track of the active Recordings and runs a monitor
 * thread for them. Recordings that are older than the timeout value, or whose
 * window has been closed, are told to remove themselves from the monitor.
 */
public class RecorderMonitor
{
	/** Milliseconds after which a recording is considered stale */
	private static final int IDLE_TIMEOUT_MS = 5000;

	/** The last activity that occurred related to recording */
	private long lastActivity;

	/** The list of active recordings */
	private final ArrayList recordings = new ArrayList();

	/** The thread, which checks to see if each recoding has timed out */
	private final NamedThread monitorThread = new RecorderCheckThread(this,
		"Recorder Monitor");

	/** The recorder listener, which receives dispose events */
	private final WindowListener closeListener = new WindowCloseListener(this);

	/**
	 * Instantiates a new recorder monitor.
	 */
	public RecorderMonitor()
	{
		// The monitor thread starts as soon as the monitor is built, before any recording is
		// added.
		monitorThread.start();
	}

	/**
	 * Registers a Recording with this monitor.
	 * @param r The Recording to register
	 */
	public void addRecording(Recording r)
	{
		synchronized(recordings)
		{
			recordings.add(r);
			lastActivity = System.currentTimeMillis();
			// notify wakes one thread waiting on this list, and must be called while holding its
			// lock.
			recordings.notify();
		}
	}

	/**
	 * Moves the monitor's close listener to the front of the window's
	 * listener list, so that it receives close events before any of the
	 * other listeners.
	 * @param window The Window to remove and re-add listeners from
	 */
	public void detachWindowListeners(Window window)
	{
		// Removing the close listener first keeps it out of the saved array, so it is not added
		// twice.
		window.removeWindowListener(closeListener);
		final WindowListener[] listeners = window.getWindowListeners();

		for(int i = 0;i<listeners.length;i++)
		{
			window.removeWindowListener(listeners[i]);
		}

		// Added before the others are re-added, so it is first in dispatch order and flushes
		// recordings before other listeners see the close.
		window.addWindowListener(closeListener);

		for(int i = 0;i<listeners.length;i++)
		{
			window.addWindowListener(listeners[i]);
		}
	}

	/**
	 * Flushes any Recordings that are older their timeout value
	 * @param window The window that has been removed, the recording can ignore
	 * the timeout and remove itself from the monitor
	 */
	public void flushStale(Window window)
	{
		final long when = System.currentTimeMillis();
		final Recording[] recordings;

		synchronized(this.recordings)
		{
			// Copy under the lock and call out without it: onWindowClosed calls removeRecording,
			// which changes the list during the loop.
			recordings = (Recording[])this.recordings.toArray(
					new Recording[this.recordings.size()]);
		}

		for(int i = 0;i<recordings.length;i++)
		{
			// With a window given, every recording is told. With null, only those older than
			// IDLE_TIMEOUT_MS are told, e.g. one started at 1000 and checked at 6001.
			if((when-recordings[i].getStartTime())>IDLE_TIMEOUT_MS
					|| window!=null)
			{
				recordings[i].onWindowClosed(window);
			}
		}
	}

	/**
	 * Removes a Recording from the monitor. This is usually done when the
	 * Recording is finished.
	 *
	 * @param r The Recording to remove from the monitor
	 */
	public void removeRecording(Recording r)
	{
		synchronized(recordings)
		{
			recordings.remove(r);
		}
	}

	/**
	 * Gets the list of active recordings of the given monitor.
	 *
	 * @param monitor the monitor
	 * @return the list of active recordings
	 */
	static ArrayList getRecordings(RecorderMonitor monitor)
	{
		// Returns the live list, not a copy; callers must synchronize on it as this class does.
		return monitor.recordings;
	}

	/**
	 * Gets the time of the last recording activity of the given monitor.
	 *
	 * @param monitor the monitor
	 * @return the time of the last activity in milliseconds
	 */
	static long getLastActivity(RecorderMonitor monitor)
	{
		return monitor.lastActivity;
	}
}
