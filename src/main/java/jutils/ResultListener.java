package jutils;

/**
 * Told of the result of a request once it is there.
 */
public interface ResultListener<T> {

	void onResult(T result);
}
