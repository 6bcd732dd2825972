package jclient;

import obtator.jutils.thread.DelayedTimer;

/**
 * Holds a step of the start-up until the row selection model is ready, then lets it proceed
 * once.
 */
class StartupController {
    private final Runnable step;
    private volatile boolean pending = true;

    StartupController(Runnable step) {
        this.step = step;
    }

    /** Waits for the model, trying again now and then, before the step runs. */
    void start() {
        RetryTask task = new RetryTask(this);
        DelayedTimer.schedule(task.getDelay(), task);
    }

    boolean isPending() {
        return pending;
    }

    void proceed() {
        if (pending) {
            pending = false;
            step.run();
        }
    }
}
