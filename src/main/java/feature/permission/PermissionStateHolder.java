package feature.permission;

import obtator.jutils.thread.DelayedTimer;

/**
 * The state of one permission request: its timeout timer, and whether it was answered. A request
 * is answered once; the answer stops the timer.
 */
class PermissionStateHolder {

    private DelayedTimer timer;
    private boolean answered;

    synchronized void setTimer(DelayedTimer timer) {
        this.timer = timer;
        if (answered) {
            timer.cancel();
        }
    }

    /** Marks the request answered; false when it already was. */
    synchronized boolean answer() {
        if (answered) {
            return false;
        }
        answered = true;
        if (timer != null) {
            timer.cancel();
        }
        return true;
    }
}
