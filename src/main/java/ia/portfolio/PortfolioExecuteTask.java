/*
 * Wraps a callback and a frame as a Runnable, so that running it passes that frame to the
 * callback's execute method.
 */
package ia.portfolio;

import jalrotor.models.Callback;

class PortfolioExecuteTask implements Runnable
{
	final PortfolioUtil		util;
	final Callback<PortfolioFrameBase>	executor; 
	final PortfolioFrameBase	frame;
	
	PortfolioExecuteTask( PortfolioUtil util, Callback<PortfolioFrameBase> executor, PortfolioFrameBase frame) 
	{
		this.util = util;
		this.executor = executor; 
		this.frame = frame;
	}

	@Override
	public void run()
	{
		executor.execute( frame);
	}
}
