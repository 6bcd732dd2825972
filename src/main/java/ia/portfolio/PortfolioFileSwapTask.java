/*
 * Completes a portfolio reload for the owning task when run. If the user confirms through the
 * owner's frame, the reload file replaces the original, the reload is applied and an optional new
 * name is set. If the user declines, the reload file is deleted.
 */
package ia.portfolio;

import java.io.File;

import calvarel.ia.VirtualPortfolioIf;

import feature.messages.PortfolioMessages;

class PortfolioFileSwapTask implements Runnable 
{
	final ReloadPortfolioTask		owner;
	
	PortfolioFileSwapTask( ReloadPortfolioTask owner) 
	{
		this.owner = owner; 	
	}

	@Override
	public void run() 
	{
		final File originalFile = PortfolioUtil.resolveFile( owner.util, owner.content.getFileName());
		final File reloadFile = PortfolioUtil.resolveFile( owner.util, owner.content.getReloadFileName());
		if ( PortfolioMessages.RELOAD_PORTFOLIO.confirm( owner.frame)) 
		{
			originalFile.delete();
			reloadFile.renameTo( originalFile);
			PortfolioUtil.applyReload( owner.util, owner.analysisFrame, owner.frame);
			final String newPortfolioName = owner.content.getNewName();
			if ( newPortfolioName != null) 
			{
				( (VirtualPortfolioIf) owner.frame.getPortfolio()).setName( newPortfolioName);
			}
		} 
		else 
		{
			reloadFile.delete();
		}
		// Reached on either answer, so the frame and the content both learn that the reload has
		// ended.
		owner.frame.onReloadFinished();
		owner.content.complete();
	}

}
