package jutils;

/**
 * Told when the observed object has changed.
 */
public interface PropertyObserver<T> {

	void onChanged(T source);
}
