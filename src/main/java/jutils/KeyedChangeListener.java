package jutils;

/**
 * Told when the item it listens to changes. A listener that depends on one item is bound to it
 * before it is added.
 */
public interface KeyedChangeListener<K> {

	void onChange(K item);

	/** Binds the listener to the item; listeners that serve any item keep no binding. */
	default void bind(K item) {
	}
}
