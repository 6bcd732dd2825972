package jutils.thread;

import jalrotor.models.Callback;
import jutils.AsyncCancelable;

/**
 * A composed AsyncOperation. The second operation is invoked with the result
 * of the first one.
 *
 * @see AsyncRequests#compose(AsyncOperation, AsyncOperation)
 * @param <A> the input type of the composed operation
 * @param <B> the intermediate type
 * @param <C> the output type of the composed operation
 */
final class ComposedAsync<A,B,C> implements AsyncOperation<A,C>
{
	/** The first operation */
	final AsyncOperation<A, B> first;

	/** The operation which depends on the object returned from the first */
	final AsyncOperation<B, C> second;

	/**
	 * Instantiates a new composed async.
	 *
	 * @param first the first operation
	 * @param second the operation which depends on the object returned from
	 * the first
	 */
	ComposedAsync(AsyncOperation<A,B> first,AsyncOperation<B,C> second)
	{
		this.first = first;
		this.second = second;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute(A input,AsyncCancelable cancelable
		,Callback<C> callback)
	{
		// A canceled request returns without calling first, so the callback is never invoked.
		if(!cancelable.isCanceled())
		{
			// ComposedCallback receives first's result together with this and the caller's
			// callback, which is how second is reached.
			this.first.execute(input,cancelable,
				new ComposedCallback(this,cancelable
					,callback));
		}
	}
}
