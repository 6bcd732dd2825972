package jutils.thread;

/**
 * An entry of a cache: the cache orders its entries by sort key, drops those not used for the
 * longest time and disposes of them.
 */
public interface CacheEntry {

	/** When the entry was last used, in milliseconds. */
	long getLastAccess();

	Comparable<?> getSortKey();

	/** Releases what the entry holds once the cache drops it. */
	void dispose();
}
