package jutils.async;

/**
 * A result that a {@link Broadcaster} delivers to its listeners.
 */
public interface Event {
}
