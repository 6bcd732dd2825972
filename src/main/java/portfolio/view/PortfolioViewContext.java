package portfolio.view;

import jalrotor.portfolio.SecTypeCategory;

import jclient.BasePanel;

import portfolio.ChangeTarget;
import portfolio.PortfolioPageType;

/**
 * What a portfolio view shows and where: the panel of its rows, the filters and flags the user
 * sets, the page type, and the callbacks of its life.
 */
public interface PortfolioViewContext {
	BasePanel getPanel();

	boolean isShowZeroPositions();

	void setShowZeroPositions(boolean show);

	boolean isShowSummary();

	void setShowSummary(boolean show);

	boolean isShowCash();

	void setShowCash(boolean show);

	String getFilter();

	void setFilter(String filterText);

	SecTypeCategory getCategory();

	void setCategory(SecTypeCategory category);

	PortfolioPageType getPageType();

	void setPageType(PortfolioPageType pageType);

	/** Whether the view sits inside another window. */
	boolean isEmbedded();

	/** Whether the view is a window of its own. */
	boolean isStandalone();

	void onChange(ChangeTarget target);

	void onRefresh();

	void onShow();

	void onHide();

	void onDestroy();
}
