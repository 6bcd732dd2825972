package jutils.thread;

import java.util.List;

/**
 * A worker that fires progress changes lazily
 */
class ProgressWorker extends PublishWorker<Integer>
{
	/** The EventDispatcher which owns this ProgressWorker */
	final EventDispatcher dispatcher;

	/**
	 * Instantiates a new progress worker.
	 *
	 * @param dispatcher the EventDispatcher which owns this ProgressWorker
	 */
	ProgressWorker(EventDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	/**
	 * Handle the available progress values by firing a change from the
	 * first to the latest available progress value.
	 * @param obj The available list of progress Integers
	 */
	public void process(List<Integer> obj)
	{
		// Only the first and last values of a batch are fired, e.g. 10, 20, 30 fires as 10 to 30.
		// An empty list throws IndexOutOfBoundsException.
		dispatcher.firePropertyChange(
			"progress"
			,obj.get(0)
			,obj.get(obj.size()-1));
	}

	/**
	 * Execute this progress worker by submitting it to the render queue of
	 * the EventDispatcher.
	 */
	protected void execute()
	{
		EventDispatcher.getRenderQueue().publish(new Runnable[]{this});
	}
}
