package jutils.thread;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jutils.AsyncCancelable;
import jutils.IterableUtils;
import jutils.NamedThread;
import jutils.collection.CollectionUtils;

/**
 * AsyncRequests provides static utility methods around AsyncBackgroundOps and
 * allows library users to compose AsyncBackgroundOps together to create new
 * AsyncOperations that do not need to have a reference stored.
 *
 * @see AsyncOperation
 */
public class AsyncRequests
{
	/**
	 * Executes every operation in the given set of inputs using the given
	 * AsyncOperation. The results are stored in the given map.
	 *
	 * @param <I> An object that is input to this operation
	 * @param <O> An object that is output from this operation
	 * @param op The operation to execute
	 * @param inputs The inputs to execute
	 * @param store The map to store results in
	 * @param onComplete The runnable handed to the request sync thread
	 * @param onError The runnable to run if there are no inputs or when a
	 * single input has been processed
	 * @param cancelable The token that can be checked to see if the
	 * AsyncRequest has been canceled
	 * @param unit The timeout unit
	 * @param timeout The number of units to wait for inputs to
	 */
	public static <I,O> void requestAll(AsyncOperation<? super I, O> op
		,Collection<? extends I> inputs,Map<I,O> store
		,Runnable onComplete,Runnable onError,AsyncCancelable cancelable
		,TimeUnit unit,int...timeout)
	{
		final int count = CollectionUtils.size(inputs);

		if(count==0)
		{
			// No inputs: onError runs at once on the caller's thread and onComplete never runs.
			onError.run();
			return;
		}
		else if(count==1)
		{
			// A single input skips the latch and the sync thread; onError runs after its result is
			// stored, unless canceled.
			final Object obj = IterableUtils.first(inputs);
			op.execute(
				(I)obj
				,cancelable
				,new CollectingCallback(store,obj,cancelable,onError));

			return;
		}

		// One count per input; each LatchedCallback stores its result and then counts down.
		final CountDownLatch l = new CountDownLatch(count);
		final Runnable r = new RequestSyncTask(timeout,l,unit,
			store,cancelable,onError,onComplete);
		final NamedThread t = new NamedThread(r,"RequestSync");
		// The sync thread starts before any request is issued, so it is already waiting when
		// results arrive.
		t.start();

		// Duplicate inputs share one key in store, so a later result overwrites an earlier one.
		for(Object obj: inputs)
		{
			op.execute((I)obj
				,cancelable
				,new LatchedCallback(store,obj,l));
		}
	}

	/**
	 * Compose two AsyncBackgroundOps together. The output of the first
	 * operation is used as the input of the second one.
	 *
	 * @param <C> the output type of the composed operation
	 * @param <B> the intermediate type
	 * @param <A> the input type of the composed operation
	 * @param out The AsyncBackgroundOps that will return the final value
	 * @param in The AsyncBackgroundOps that will take the input of the new
	 * operation
	 * @return A new AsyncBackgroundOps that will take the input argument to
	 * the in request and return a final value
	 */
	public static <A,B,C> AsyncOperation<A,C> compose(
			AsyncOperation<B,C> out
			,AsyncOperation<A,B> in)
	{
		// Argument order flips: in runs first, and its result is fed to out.
		return new ComposedAsync(in,out);
	}
}
