package jclient.record;

/**
 * A value that takes in the content of another of its kind.
 */
public interface Mergeable<T> {

	/** The part of this value that holds values of the given class, or null when none does. */
	Mergeable<?> resolveType(Class<?> type);

	void mergeFrom(T that);
}
