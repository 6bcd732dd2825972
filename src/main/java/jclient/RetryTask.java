/*
 * A timed task that waits for the row-selection model to become ready before letting the startup
 * controller proceed. It rechecks every second and stops waiting after ten retries.
 */
package jclient;

import jtable.row.RowSelectionHub;
import obtator.jutils.thread.DelayedTimer;
import obtator.jutils.thread.TimedRunnable;

class RetryTask implements TimedRunnable {

	private int attempts = 0;
	final StartupController owner;

	RetryTask(StartupController controller) {
		owner = controller;
	}

	@Override
	public int getDelay() {
		return 3000;
	}

	@Override
	public void run() {
		int flag = AppContext.controlFlag;
		// If the controller is no longer pending, the task ends without rescheduling.
		boolean triggerAttachedMode = owner.isPending();
	
		if (flag == 0) {
			if (!triggerAttachedMode) {
				return;
			}
	
			triggerAttachedMode = RowSelectionHub.getInstance().getModel().getStatus().isReady();
		}
	
		int previousAttempts = triggerAttachedMode ? 1 : 0;
		if (flag == 0) {
			if (triggerAttachedMode) {
				owner.proceed();
				return;
			}
	
			// attempts is read before it is incremented. Values 0 to 9 reschedule, so after ten
			// one-second retries the eleventh unready check proceeds anyway.
			previousAttempts = attempts++;
		}
	
		if (previousAttempts < 10) {
			DelayedTimer.schedule(1000, this);
			return;
		}
	
		owner.proceed();
	}
}
