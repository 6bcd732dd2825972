package jutils.async;

/**
 * Starts the notifications for a key, called by {@link Broadcaster#subscribe} on the key's first
 * subscription.
 */
public interface Starter {

	void start();
}
