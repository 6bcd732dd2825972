package jutils.thread;

import java.util.List;

/**
 * A PublishWorker that hands the published events to its EventDispatcher.
 */
class ListWorker extends PublishWorker
{
	/** The EventDispatcher which owns this ListWorker */
	final EventDispatcher dispatcher;

	/**
	 * Instantiates a new list worker.
	 *
	 * @param dispatcher the EventDispatcher which owns this ListWorker
	 */
	ListWorker(EventDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	/**
	 * Called when there is new data to process, passes the data on to the
	 * EventDispatcher
	 * @param obj The new data to process
	 */
	public void process(List obj)
	{
		// The whole published batch is passed in one call.
		dispatcher.dispatchEvents(obj);
	}

	/**
	 * Push this handler onto the Event Dispatch Thread (EDT) to begin
	 * processing.
	 */
	protected void execute()
	{
		// Queued on the render queue rather than run here, so the work happens later, not on the
		// calling thread.
		EventDispatcher.getRenderQueue().publish(new Runnable[]{this});
	}
}
