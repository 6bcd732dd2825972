/*
 * A Timer whose worker thread is named by passing the given name through ThreadNames.format, plus
 * static helpers that cancel a timer or a timer task and simply return when handed null.
 */
package jutils.async;

import java.util.Timer;
import java.util.TimerTask;

import obtator.jutils.ThreadNames;

public class SafeTimer extends Timer {

	/** When set, null and state checks are skipped. */
	public static boolean skipChecks;

	public SafeTimer(final String name) {
		super(ThreadNames.format(name));
	}

	public SafeTimer(final String name, final boolean isDaemon) {
		super(ThreadNames.format(name), isDaemon );
	}

	public static void cancelTimer(Timer timer) {
		if (!skipChecks && timer == null) {
			return;
		}
		timer.cancel();
	}

	public static void cancelTask(TimerTask timerTask) {
		if (!skipChecks && timerTask == null) {
			return;
		}
		timerTask.cancel();
	}

}
