package jutils.thread;

/**
 * Implementation of the item listener that never does anything
 */
public class NoOpItemListener<T> implements QueueItemListener<T>
{
	/**
	 * {@inheritDoc}
	 */
	public void onItem(T obj)
	{
		/*throwaway object*/
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean accepts(T obj)
	{
		// Rejects every item, so a caller that checks accepts first never reaches onItem.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void onStart()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void onStop()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public void onDestroy()
	{
	}
}
