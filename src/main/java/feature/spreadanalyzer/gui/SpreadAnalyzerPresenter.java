package feature.spreadanalyzer.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.group.GroupSelectionEvent;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadscanner.SpreadScannerSeries;

import jclient.AppContext;

import trader.tab.TabPage;

/**
 * Ties an analyzer to its view: the events that reach the view go to the analyzer, and the
 * analyzer's title goes to the tab page that shows the view.
 */
public class SpreadAnalyzerPresenter<TGUI extends SpreadAnalyzerView<TContent>, TContent extends SpreadAnalyzerContent> {

	private final SpreadAnalyzerBase<TGUI, TContent> model;
	private final TGUI view;
	private String title;

	SpreadAnalyzerPresenter(SpreadAnalyzerBase<TGUI, TContent> model, TGUI view) {
		this.model = model;
		this.view = view;
		Component root = getRootComponent();
		if (root instanceof JComponent) {
			((JComponent) root).putClientProperty(PayloadEventListener.class, model);
		}
	}

	static AppContext appContext() {
		return AppContext.instance();
	}

	/** A series without spreads: the scanner was reset. */
	static boolean isResetEvent(PayloadEvent event) {
		return event instanceof SpreadScannerSeries<?> && ((SpreadScannerSeries<?>) event).getItems().isEmpty();
	}

	static String getTitle(SpreadAnalyzerPresenter<?, ?> presenter) {
		return presenter.title;
	}

	public TGUI getView() {
		return view;
	}

	/** The view's component; the view hands the events that reach it to the analyzer. */
	public Component getRootComponent() {
		return view.getContainer();
	}

	/** The tab page that shows the view; null while the view is not in one. */
	public TabPage getTabPage() {
		Component root = getRootComponent();
		return root == null ? null : (TabPage) SwingUtilities.getAncestorOfClass(TabPage.class, root);
	}

	public WindowGroup getWindowGroup() {
		TabPage page = getTabPage();
		return page == null ? WindowGroup.GROUP_NONE : page.getWindowGroup();
	}

	public void setTitle(String title) {
		this.title = title;
		TabPage page = getTabPage();
		if (page != null) {
			page.setTabTitle(title);
		}
	}

	void onGroupChanged(GroupSelectionEvent entry) {
		model.onGroupChanged(entry);
	}
}
