package jutils.health;

import java.util.Timer;
import java.util.TimerTask;

/**
 * When enabled, collects garbage every ten minutes, so that a long session keeps a small heap.
 */
public final class RegularGc {
	private static final long PERIOD_MILLIS = 10 * 60 * 1000L;

	private static Timer timer;

	private RegularGc() {
	}

	public static synchronized void setEnabled(boolean enabled) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (enabled) {
			timer = new Timer("RegularGC", true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					System.gc();
				}
			}, PERIOD_MILLIS, PERIOD_MILLIS);
		}
	}
}
