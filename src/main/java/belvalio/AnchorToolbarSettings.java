/*
 * Holds the main Anchor toolbar's look and item list. initialize applies the default layout
 * through the ToolbarSetting setters: visible, unlocked, text shown, toolbar font, and an icon
 * size of 10 or 9 depending on the locale. resetDefaults applies the same layout again, but only
 * in FINANCIAL_DATA mode with a default user layout. initItems rebuilds the item list from
 * scratch.
 */
package belvalio;

import feature.analystaction.AnalystActionTool;
import feature.font.FontDefaults;
import feature.rss.newswire.SourceCapability;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.page.ClientFlags;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItemList;

import obtator.ji18n.Localization;

/**
 * User settings pertaining to the main Anchor toolbar.
 */
public class AnchorToolbarSettings extends ToolbarSetting {
	
	@Override
	public void initialize(AppContext client) {
		applyDefaultLayout();
	}

	private static int getToolbarIconSize() {
		// the locale decides the default size
		return (Localization.usesLargeSize() ? 10 : 9);
	}

	private static String getDefaultFontName() {
		return FontDefaults.TOOLBAR_FONT;
	}

	private void applyDefaultLayout() {
		super.setVisible(true);
		super.setLocked(false);
		super.setShowText(true);
		super.setFontName(getDefaultFontName());
		super.setIconSize(getToolbarIconSize());
	}

	@Override
	public void initItems() {
		// init toolbar items
		ToolbarItemList items = getItems();
		// Clearing first means repeated calls rebuild the list instead of appending duplicates.
		items.clear();
		items.add(JtsToolbar.ANCHOR_ITEM);
		boolean LaunchTradingApplication = JtsToolbar.LAUNCH_TRADING.isHidden();
		if (!LaunchTradingApplication) {
			items.add(JtsToolbar.LAUNCH_TRADING);
		}
		items.add(JtsToolbar.TRADING_TOOLS);
		
		boolean showAnalystAction = getClient().getNewsManager().getSources().withCapability(SourceCapability.RESEARCH).isEmpty();
		// Analyst action is shown when any news source has research capability, or otherwise when
		// the tool is not hidden.
		showAnalystAction = !showAnalystAction || !(AnalystActionTool.isHidden());
		if (showAnalystAction) {
			items.add(JtsToolbar.ANALYST_ACTION);
			showAnalystAction = getClient().getApplicationMode().allowsTradingAction();
		} else {
			showAnalystAction = getClient().getApplicationMode().allowsTradingAction();
		}
				
		// In both branches the flag has been reset to whether the application mode allows trading
		// actions.
		if (showAnalystAction) {
			boolean action = getClient().getTradingSession().isActive() && ClientFlags.isEnabled();
			if (action) {
				items.remove(JtsToolbar.LAUNCH_TRADING);
				items.remove(JtsToolbar.TRADING_TOOLS);
				items.remove(JtsToolbar.ANALYST_ACTION);
			}
		} 
		// EXTRAS is added after the removals, so it stays last and survives them.
		if (!JtsToolbar.EXTRAS.isHidden()) {
			items.add(JtsToolbar.EXTRAS);
		}
	}

	/** Set the toolbar to the correct defaults which depends on the application mode. */
	@Override
	public void resetDefaults() {
		if (getClient().getApplicationMode() != ApplicationMode.FINANCIAL_DATA) {
			return;
		}

		if (getClient().getUserSettings().isDefaultLayout()) {
			applyDefaultLayout();
		}
	}
	
}
