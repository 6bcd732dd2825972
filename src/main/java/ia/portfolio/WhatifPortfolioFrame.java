/*
 * Manages the window of a what-if portfolio that is tied to a portfolio analysis frame. On close,
 * canClose may hide the window and offer to save edits, and the result is stored in
 * closeConfirmed. While the lifecycle is disposing, onClosed closes the portfolio in the analysis
 * frame, using the name captured by canClose, and disposes every window content. Before a slot
 * window hibernates without a confirmed close, an edited or unsaved file-backed portfolio is
 * serialized into the first tab's content.
 */
package ia.portfolio;

import app.IAUsageStatistics;
import app.RiskServices;
import app.PortfolioFile;

import feature.messages.PortfolioMessages;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import jutils.ChartUtils;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import trader.common.SlotKey;
import trader.common.tag.ChainTags;

public class WhatifPortfolioFrame extends PortfolioFrameBase
{
	/**
	 * Set by canClose and read by onClosed to name the portfolio to close; it is empty when there
	 * is no analysis frame and null after disposal.
	 */
	private String	portfolioName;
	
	public WhatifPortfolioFrame( SlotKey slotKey, String portfolioName )
	{
		super( slotKey, portfolioName );
		
		RiskServices.current().getWorkbench().trackFeature( IAUsageStatistics.IaFeature.WhatIfPortfolio );
	}

	@Override
	protected boolean checkCanClose()
	{
		// Stored so that later canClose calls and prepareToHibernate can see that closing was
		// already agreed.
		closeConfirmed = canClose();
		return closeConfirmed;
	}

	protected boolean			canClose() 
	{
		// Nothing to ask when closing was already confirmed or is forced
		if ( !this.closeConfirmed && !this.forceClose) 
		{
			final PortfolioAnalysisFrameIf portfolioAnalysisFrame = getAnalysisFrame();
			portfolioName = portfolioAnalysisFrame == null ? "" : portfolioAnalysisFrame.getAnalysis().getPortfolio().getName();
		
			if ( portfolioAnalysisFrame != null) 
			{
				if ( shouldPromptOnClose()) 
				{
					// The frame is hidden before any prompt, and true is returned even if the user
					// declines to save, so the close still proceeds.
					setVisible( false);
					if ( isPortfolioEdited()) 
					{
						// Ask user whether to store changes or ignore them
						final String message = PortfolioMessages.SAVE_WHATIF_CHANGES.getTemplate()
						.format( new String[] { portfolioName});
						if ( PortfolioMessages.SAVE_WHATIF_CHANGES.confirm( getHost().getComponent(), message)) 
						{
							portfolioAnalysisFrame.doSavePortfolio();
						}
					}
					return true;
				}
				// When no prompt is due, the analysis frame alone decides whether the what-if can
				// close.
				return portfolioAnalysisFrame.isWhatifCloseable();
			}
			// Reached only when there is no analysis frame; closing is then allowed.
			ChartUtils.log( "IA Warn! What-If portfolio frame has no portfolio analysis frame during closing operation.");
		}
		return true;
	}

	@Override
	protected void onClosed()
	{
		// A hibernating close tears nothing down, and any state other than disposing also does
		// nothing here.
		if ( getLifecycle().isHibernating()) return;
		if ( getLifecycle().isDisposing() ) 
		{
			super.onClosed();
			try
			{
				final PortfolioAnalysisFrameIf portfolioAnalysisFrame = getAnalysisFrame();
				if ( portfolioAnalysisFrame != null) 
				{
					portfolioAnalysisFrame.doClosePortfolio( portfolioName);
				}
				disposeFrame();
				portfolioName = null;
			} 
			finally
			{
				// Runs in finally, so the window contents are disposed and cleared even if closing
				// the portfolio or disposeFrame throws.
				WindowConfiguration layout = getWindowConfiguration();
				for ( AbstractContent content : layout.getContents())
				{
					content.dispose();
				}
				layout.getContents().clear();
			}
		}
	}

	@Override
	protected FrameStateBase createState()
	{
		return new DragAndDropToggle( this);
	}

	@Override
	protected String getTagName()
	{
		// The tag depends on whether portfolio files are in remote mode.
		return PortfolioFiles.isRemoteMode() ? ChainTags.REMOTE_WHATIF.getText() : ChainTags.WHATIF.getText();
	}

	@Override
	public void					savePortfolio() 
	{
		final PortfolioAnalysisFrameIf portfolioAnalysisFrame = getAnalysisFrame();
		if ( portfolioAnalysisFrame == null) return;
		portfolioAnalysisFrame.doSavePortfolio();
	}
	
	@Override
	public void				prepareToHibernate( boolean isSlotWindow )
	{
		// Only a slot window whose close was not confirmed keeps an unsaved what-if.
		if ( isSlotWindow && !this.closeConfirmed)
		{
			final PortfolioAnalysisFrameIf portfolioAnalysisFrame = getAnalysisFrame();
			final PortfolioIf portfolio = getPortfolio();
			if ( hasUnsavedWhatif( portfolioAnalysisFrame, portfolio)) 
			{
				// hasUnsavedWhatif is true only for a PortfolioFile, so this cast holds.
				final PortfolioFile portfolioFile = (PortfolioFile) portfolio;
				final WhatifPortfolioContent whatifContent = findWhatifContent();
				if ( whatifContent != null) 
				{
					final String description = portfolioFile.getName();
					// The serialized bytes and the name are stored on the first tab's content.
					final byte[] portfolioArr = portfolioFile.serialize();
					whatifContent.storeUnsavedPortfolio( portfolioArr, description);
				}
			}
		}
		super.prepareToHibernate( isSlotWindow);
	}

	/**
	 * True for a file-backed portfolio that is either edited, or unedited with file state 0.
	 */
	private boolean				hasUnsavedWhatif( PortfolioAnalysisFrameIf portfolioAnalysisFrame, PortfolioIf whatifPortfolio) 
	{
		return isEditedWhatif( portfolioAnalysisFrame, whatifPortfolio) || isEditedWhatifInactive( portfolioAnalysisFrame, whatifPortfolio);
	}

	private boolean				isEditedWhatif( PortfolioAnalysisFrameIf portfolioAnalysisFrame, PortfolioIf whatifPortfolio) 
	{
		return portfolioAnalysisFrame == null || !portfolioAnalysisFrame.isPortfolioEdited() ? false : whatifPortfolio instanceof PortfolioFile;
	}

	private boolean				isEditedWhatifInactive( PortfolioAnalysisFrameIf portfolioAnalysisFrame, PortfolioIf whatifPortfolio) 
	{
		// Example: with an analysis frame present, no edits and a PortfolioFile in file state 0,
		// this gives true; any other file state gives false.
		return portfolioAnalysisFrame == null || portfolioAnalysisFrame.isPortfolioEdited() ? false : whatifPortfolio instanceof PortfolioFile ? ( (PortfolioFile) whatifPortfolio).getFileState() == 0 : false;
	}

	private WhatifPortfolioContent findWhatifContent()
	{
		WhatifPortfolioContent whatifContent = null;
		// Only the first tab is checked; the result is null when there are no tabs or the tab's
		// content is not a WhatifPortfolioContent.
		if ( getTabCount() > 0) 
		{
			AbstractContent frameContent = ( (WhatifPortfolioTab) getTab( 0)).getContent();
			whatifContent = frameContent instanceof WhatifPortfolioContent ? (WhatifPortfolioContent) frameContent : null;
		}
		return whatifContent;
	}

}
