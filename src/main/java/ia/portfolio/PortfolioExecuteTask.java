package ia.portfolio;

import jalrotor.models.FrameAction;

/**
 * Runs a frame action against a given frame when it is scheduled.
 */
class PortfolioExecuteTask implements Runnable
{
	final PortfolioUtil		util;
	final FrameAction		executor; 
	final PortfolioFrameBase	frame;
	
	PortfolioExecuteTask( PortfolioUtil util, FrameAction executor, PortfolioFrameBase frame) 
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
