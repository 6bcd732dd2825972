package jutils;

/**
 * Something that holds resources or subscriptions until it is destroyed.
 */
public interface Destroyable {

	void destroy();
}
