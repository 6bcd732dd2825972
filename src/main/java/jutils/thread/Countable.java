package jutils.thread;

/**
 * Interface for objects that can be referenced counted.  Used by the
 * UniqueQueue so that it treats Countable objects efficiently by
 * using their internal reference counting
 *
 * @see UniqueQueue
 */
public interface Countable
{
	/**
	 * Sets the count on this object.
	 *
	 * @param count the new count
	 */
	void setCount(int count);

	/**
	 * Gets the current count.
	 *
	 * @return the count
	 */
	int getCount();

	/**
	 * Increments the count by the given amount.
	 *
	 * @param factor the amount to add
	 */
	void addCount(int factor);
}
