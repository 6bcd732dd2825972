package jutils.thread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Collects results per key and hands each key's pending results to the target
 * in one list, from a task run on the given executor.
 */
public class PendingResultDispatcher
{
	/** Receives the results collected under one key */
	public interface Target
	{
		void deliver(List results);
	}

	/** Keys with a dispatch task scheduled and not yet run; also the lock for both maps */
	private final Set scheduledKeys = new HashSet();

	/** Pending results by key */
	private final Map results = new HashMap();

	private final Target target;

	private final Executor executor;

	public PendingResultDispatcher(Target target,Executor executor)
	{
		this.target = target;
		this.executor = executor;
	}

	/**
	 * Adds a result under the key; the first result since the last dispatch
	 * schedules a dispatch of the key's results.
	 */
	public void addResult(long key,Object result)
	{
		final Long k = Long.valueOf(key);
		boolean schedule;
		synchronized(scheduledKeys)
		{
			List list = (List)results.get(k);
			if(list==null)
			{
				list = new ArrayList();
				results.put(k,list);
			}
			list.add(result);
			schedule = scheduledKeys.add(k);
		}
		if(schedule)
		{
			executor.execute(new CallbackDispatchTask(this,key));
		}
	}

	static Set getScheduledKeys(PendingResultDispatcher dispatcher)
	{
		return dispatcher.scheduledKeys;
	}

	static Map getResults(PendingResultDispatcher dispatcher)
	{
		return dispatcher.results;
	}

	static Target getTarget(PendingResultDispatcher dispatcher)
	{
		return dispatcher.target;
	}
}
