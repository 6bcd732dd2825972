package jutils.thread;

import java.util.TimerTask;

/**
 * TimerTask for rescheduling the Pacer.
 */
class PacerTimerTask extends TimerTask
{
	/** The pacer to run the tick method on */
	final Pacer pacer;

	/**
	 * Instantiates a new pacer timer task.
	 *
	 * @param pacer the pacer to run the tick method on
	 */
	private PacerTimerTask(Pacer pacer)
	{
		this.pacer = pacer;
	}

	/**
	 * Run this task
	 */
	public void run()
	{
		// Each timer firing is handed to Pacer.onTimer.
		Pacer.onTimer(pacer);
	}

	/**
	 * Instantiates a new pacer timer task from within the package.
	 *
	 * @param pacer the pacer to run the tick method on
	 * @param tickTask not used
	 */
	PacerTimerTask(Pacer pacer,PacerTickTask tickTask)
	{
		// The tick task argument is ignored; this delegates to the private constructor.
		this(pacer);
	}
}
