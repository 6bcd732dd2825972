package jutils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.ChartUtils;

/**
 * UniqueQueue implements a queue that counts how often each object has been
 * added to it. Objects that implement Countable keep their own count, the
 * counts of all other objects are kept in a map.
 *
 * @see BoundedQueue
 */
public class UniqueQueue<T> extends BoundedQueue<T>
{
	/** The counts of the queued objects that are not Countable */
	private final Map<T,AtomicInteger> counts = new HashMap<T,AtomicInteger>();

	/**
	 * Instantiates a new unique queue.
	 *
	 * @param size The maximum size of the queue
	 * @param listener The item listener
	 */
	public UniqueQueue(int size,QueueItemListener<T> listener)
	{
		super(size,listener);
	}

	/**
	 * Clears the underlying queue
	 */
	public void clear()
	{
		synchronized(getLock())
		{
			super.clear();
			counts.clear();
		}
	}

	/**
	 * Destroy the queue and all underlying items
	 */
	public void destroy()
	{
		synchronized(getLock())
		{
			super.destroy();
			counts.clear();
		}
	}

	/**
	 * Adds an object to the underlying queue and increments its count
	 * @param obj The object to add
	 */
	public void add(T obj)
	{
		synchronized(getLock())
		{
			// Countable objects keep their own count and never enter the counts map.
			if(obj instanceof Countable)
			{
				final Countable countable = (Countable)obj;
				countable.addCount(1);
			}
			else
			{
				final AtomicInteger counter = counts.get(obj);

				if(counter==null)
				{
					// The map uses equals and hashCode, so two equal objects share one count.
					counts.put(obj,new AtomicInteger(1));
				}
				else
				{
					counter.incrementAndGet();
				}
			}

			// Every add reaches the underlying queue, including repeats of an object already
			// counted.
			super.add(obj);
		}
	}

	/** {@inheritDoc} */
	public int getCount(T o)
	{
		int previous = 1;
		int count;

		synchronized(getLock())
		{
			if(o instanceof Countable)
			{
				final Countable countable = (Countable)o;
				count = countable.getCount();
				
				// An item with a count of 0 is added to the queue again
				if(count==0)
				{
					// A zero count means nothing is outstanding; the object is queued again and
					// counted once.
					super.add(o);
					countable.addCount(1);
					count = 1;
				}
				
				// Repair negative reference counts
				if(count<0)
				{
					previous = count;
					
					countable.setCount(1);
					super.add(o);
					count = 1;
				}
			}
			else
			{
				final AtomicInteger counter = counts.get(o);

				if(counter==null)
				{
					// add raises the count itself, so count is set to 1 here rather than
					// incremented again.
					add(o);
					count = 1;
				}
				else
				{
					count = counter.get();
					
					// Repair reference counts that are not positive
					if(count<=0)
					{
						previous = count;
						
						// Reset to 0 so the add below raises it to exactly 1.
						counter.set(0);
						add(o);
						count = 1;
					}
				}
			}
		}
		
		if(previous<=0)
		{
			ChartUtils.logWarning("UniqueQueue " +
				"inconsistency detected object:"+o+" counter:"+previous);
		}

		return count;
	}

	/**
	 * Flush entries from the queue and process them using the listener
	 */
	public void flush()
	{
		synchronized(getLock())
		{
			super.flush();
		}
	}

	/**
	 * Poll the next element from the queue
	 * @return An T pulled from the queue
	 */
	protected T poll()
	{
		synchronized(getLock())
		{
			return super.poll();
		}
	}

	/**
	 * Release an element from the queue. If the element is in the map then
	 * its counter will be decremented and if after decrementing the counter
	 * is 0 it will be removed from the map. Loose elements are ignored in
	 * release calls
	 * @param obj The object to release from being counted
	 */
	protected void release(T obj)
	{
		// Takes no lock itself; callers are expected to hold getLock(), since counts is a plain
		// HashMap.
		if(obj instanceof Countable)
		{
			final Countable countable = (Countable)obj;
			countable.addCount(-1);
		}
		else
		{
			final AtomicInteger counter = counts.get(obj);

			if(counter==null)
			{
				return;
			}

			// The entry is removed at 0, so a later add starts a fresh counter. An object never
			// counted is ignored.
			if(counter.decrementAndGet()==0)
			{
				counts.remove(obj);
			}
		}
	}
}
