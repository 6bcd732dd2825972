package jutils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import jutils.ChartUtils;
import jutils.async.SafeTimer;

/**
 * A Pacer that can user a shared timer as opposed to the default non-shared
 * behavior that Pacer uses
 */
public class SharedTimerPacer extends Pacer
{
	/** All of the shared Timers keyed by their name */
	private static Map<String,Timer> sharedTimers = new HashMap<String,Timer>();

	/**
	 * Create a new SharedTimerPacer for a given timer name (creates if needed).
	 *
	 * @param name the name of the timer
	 * @param waitMillis the millis between tick events
	 * @param task the task to run
	 *
	 * @return a SharedTimerPacer for the given name
	 */
	public static SharedTimerPacer create(String name,int waitMillis,
		Runnable task)
	{
		// Argument order differs from the constructor: name, task, then wait.
		return new SharedTimerPacer(name,task,waitMillis);
	}

	/** The name of the timer */
	private final String timerName;

	/**
	 * Instantiates a new shared timer pacer.
	 *
	 * @param timerName the timer name
	 * @param task the task
	 * @param waitMillis the wait millis
	 */
	private SharedTimerPacer(String timerName,Runnable task,int waitMillis)
	{
		super(task,waitMillis);
		this.timerName = timerName;
	}

	/**
	 * Gets the named shared timer. If the timer does not exist a SafeTimer
	 * will be created and registered.
	 * @return The Timer associated with the given pacer
	 */
	protected Timer createTimer()
	{
		// Pacers with the same name share one Timer, so their tasks run one after another on that
		// timer's thread.
		return getSharedTimer(timerName);
	}

	/**
	 * Gets the shared timer. If a timer does not already exist with this
	 * name a new timer will be created and registered as a shared timer with
	 * the given name. Without a name the default timer is returned.
	 *
	 * @param name the name of the shared timer
	 *
	 * @return the Timer for the given name
	 */
	private static synchronized Timer getSharedTimer(String name)
	{
		// An empty name falls back to the default timer instead of creating a shared timer without
		// a name.
		if(ChartUtils.isEmpty(name))
		{
			ChartUtils.logMessage("UIThreadNonSharedPacer name is not defined");
			return getDefaultTimer();
		}

		// Static synchronized, so two pacers asking for a new name cannot each create their own
		// timer. Timers are never removed from the map.
		Timer timer = sharedTimers.get(name);
		if(timer==null)
		{
			timer = new SafeTimer(name);
			sharedTimers.put(name,timer);
		}

		return timer;
	}
}
