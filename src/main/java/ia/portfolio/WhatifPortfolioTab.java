/*
 * Shows a frame definition's content view as a tab in a what-if portfolio window, with its own
 * DefaultTabContainer and the what-if tab colour style.
 */
package ia.portfolio;

import belvalio.AbstractContent;

import veldaren.wintab.DefaultTabContainer;
import veldaren.wintab.TabContainer;
import veldaren.wintab.WintabTab;

import calvarel.risknav.FrameDefinition;

import trader.common.ColorScheme;
import trader.common.TabStyle;

public class WhatifPortfolioTab extends WintabTab
{
	private final TabContainer	tabContainer;
	
	public WhatifPortfolioTab( PortfolioWindowHost host
			                 , AbstractContent content
			                 , FrameDefinition frameDefinition )
	{
		super( host, content );

		tabContainer = new DefaultTabContainer();
		attachView( frameDefinition.getContent() );
	}

	@Override
	public PortfolioFrameBase getParentFrame()
	{
		// Returns null instead of a frame, so callers get no parent frame from this tab.
		return null; 
	}

	@Override
	public TabContainer getTabContainer()
	{
		return tabContainer;
	}

	@Override
	public TabStyle getTabStyle()
	{
		return ColorScheme.WHATIF_TAB;
	}
}
