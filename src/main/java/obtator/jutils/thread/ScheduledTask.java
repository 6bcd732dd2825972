package obtator.jutils.thread;

/**
 * Delayed work that says its own delay.
 */
public interface ScheduledTask extends IDelayedService, TimedRunnable {
}
