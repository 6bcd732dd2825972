package jutils.async;

/**
 * Receives the events a {@link Broadcaster} delivers: intermediate ones via onEvent, the last one
 * via onFinal.
 */
public interface Listener<T extends Event> {

	void onEvent(T event);

	void onFinal(T event);
}
