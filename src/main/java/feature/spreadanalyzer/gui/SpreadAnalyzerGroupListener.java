/*
 * Connects window-group selection to the spread analyzer: group changes without custom data go to
 * the presenter, while those carrying custom data are dropped here. The destination window and the
 * window group both come from the presenter's tab page, with GROUP_NONE when there is no tab page.
 * As a filter it accepts every article and rejects every chart-settings query.
 */
package feature.spreadanalyzer.gui;

import feature.group.GroupSelectionEvent;
import feature.group.GroupChangeListener;
import feature.group.GroupFilter;

import java.awt.Window;

import jclient.Article;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import trader.quotedetails.GroupListenerBase;
import trader.tab.TabPage;

class SpreadAnalyzerGroupListener extends GroupListenerBase implements GroupChangeListener, GroupFilter {
	final SpreadAnalyzerPresenter presenter;
	

	private SpreadAnalyzerGroupListener(SpreadAnalyzerPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public Window destinationWindow() {
		return presenter.getTabPage();
	}

	@Override
	public void setActive(boolean active) {
	}

	@Override
	public WindowGroup getWindowGroup() {
		final TabPage tabPage = presenter.getTabPage();
		return tabPage == null ? WindowGroup.GROUP_NONE : tabPage.getWindowGroup();
	}
	
	@Override
	public boolean accept(ChartSettings query) {
		return false;
	}	

	@Override
	public boolean accept(Article symbol) {
		return true;
	}
	
	@Override
	public void onGroupChanged(GroupSelectionEvent entry) {
		if (entry.getCustomData() == null) {
			presenter.onGroupChanged(entry);
		}
	}
}
