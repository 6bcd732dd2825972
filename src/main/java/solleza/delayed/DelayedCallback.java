/*
 * When the delayed task thread reports completion, a DelayedRunnable built from this callback is
 * handed to ChartUtils.runLater instead of running on the calling thread.
 */
package solleza.delayed;

import jutils.ChartUtils;

import obtator.jutils.CompletionListener;
import obtator.jutils.DelayedTaskThread;

class DelayedCallback implements CompletionListener
{
	final DelayedData data;
	
	DelayedCallback(DelayedData data)
	{
		this.data = data;
	}
	
	@Override
	public void onComplete(final DelayedTaskThread manager)
	{
		ChartUtils.runLater(new DelayedRunnable(DelayedCallback.this));
	}
}
