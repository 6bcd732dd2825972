package jclient;

import java.awt.Component;

import jutils.thread.ThrottleFactory;

/**
 * Refreshes a component once, a delay after it is scheduled.
 */
final class RefreshTimer {
    final Component target;
    private final int delay;

    RefreshTimer(Component target, int delay) {
        this.target = target;
        this.delay = delay;
    }

    void schedule() {
        ThrottleFactory.runDelayed(delay, new DelayedRefreshTask(this));
    }
}
