package trader.quotedetails;

import jclient.record.QuoteRecord;

import pelbetec.HotkeyMgr;

import trader.tab.TabPage;

/**
 * What holds a quote details panel: the data source, the content with its columns, the window,
 * and the controller that says whether the panel shows.
 */
public interface QuoteDetailsOwner {

	/** Decides whether the panel shows and hears when its columns change. */
	interface Controller {
		boolean isHidden();

		void onColumnsLayoutChaged();

		QuoteRecord getRecord();
	}

	QuoteDetailsSource getAccountInfo();

	QuoteDetailsContent getOrMakeContent();

	/** The window of the panel; null before it has one. */
	TabPage getTabPage();

	Controller getController();

	HotkeyMgr getHotkeyMgr();

	/** Where the columns of the panel come from. */
	QuoteDetailsContent getColumnSource();
}
