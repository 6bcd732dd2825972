package jutils.thread;

import jalrotor.models.Callback;
import jutils.AsyncCancelable;

/**
 * An interface for AsyncBackgroundOps that explicitly state what types
 * of requests and responses they return. This allows the requestAll method to
 * queue up a series of requests on all of these AsyncOperations at once and
 * combine their result sets into a working set that can be dispatched
 * to the registered callback
 *
 * @param <I> An object that is input to this operation
 * @param <O> An object that is output from this operation
 */
public interface AsyncOperation<I,O>
{
	/**
	 * Perform an operation asynchronously. The operation must be performed
	 * in the background and the result should be dispatched via the callback
	 * @param input The object to process in this AsyncOperation
	 * @param cancelable The AsyncCancelable that can be checked to see if
	 * this asynchronous operation has been killed
	 * @param callback The callback to return this object to
	 */
	void execute(I input,AsyncCancelable cancelable
		,Callback<O> callback);
}
