package jutils;

/**
 * Told when something has been loaded.
 */
public interface LoadListener<T> {

    void onLoaded(T object);
}
