package jutils;

/**
 * A message that a query hands back to its callback; the callback casts it to the response it
 * asked for.
 */
public interface Message {
}
