package jutils;

/**
 * Something that listeners of type T can be detached from.
 */
public interface Detachable<T> {

	void detach(T listener);
}
