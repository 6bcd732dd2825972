package obtator.jutils.thread;

/**
 * Work that runs a delay after it is scheduled; it says its delay.
 */
public interface TimedRunnable extends Runnable {

	int getDelay();
}
