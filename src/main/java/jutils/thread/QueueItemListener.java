package jutils.thread;

/**
 * Handles the items that a queue's worker takes off the queue.
 */
public interface QueueItemListener<T> {

	/** Whether the item is to be handled; onItem gets only the accepted ones. */
	boolean accepts(T item);

	void onItem(T item);

	/** Before a batch of items. */
	void onStart();

	/** After a batch of items. */
	void onStop();

	/** The queue was destroyed. */
	void onDestroy();
}
