package veldaren;

/**
 * A running subscription to data; cancel ends it.
 */
public interface Subscription {

	void cancel();
}
