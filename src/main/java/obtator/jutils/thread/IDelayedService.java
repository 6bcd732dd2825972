package obtator.jutils.thread;

/**
 * Work that a delayed timer runs once its delay has passed.
 */
public interface IDelayedService extends Runnable {
}
