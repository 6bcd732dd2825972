package feature.activitymonitor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import feature.activitymonitor.ui.ActivityMonitorTab;
import feature.activitymonitor.ui.ContentPanel;
import feature.activitymonitor.ui.ActivityView;

import jclient.AppContext;

import pelbetec.selection.SelectionProvider;

import trader.action.ActionException;
import trader.tab.Tab;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The content of an activity monitor tab: the views it has, one per content type, and the
 * saved content that says which one it shows. Its component is the tab's strip (the content
 * type, the account and the summary) over the panel of the view. Choosing another content type
 * brings the page's content of that type to the front, and opens one when the page has none.
 */
public class ActivityContent extends TabContent implements ActivityMonitorHost {

	private final Views view = new Views();
	private final ContentData data;
	private JPanel component;
	private ContentPanel contentPanel;
	private ActivityMonitorTab tab;

	public ActivityContent(ActivityMonitorContent content) {
		super(content);
		this.data = new ContentData(content);
	}

	public Views getView() {
		return view;
	}

	public ContentData getContentData() {
		return data;
	}

	/** The selection of the view shown. */
	@Override
	public SelectionProvider getSelectionProvider() {
		ActivityView shown = view.getContent(data.getSelection().getType());
		return shown == null ? SelectionProvider.NONE : shown.getSelectionProvider();
	}

	/** The tab's strip over the panel of its view, made when the tab is first shown. */
	@Override
	public synchronized Component getComponent() {
		if (component == null && getWindow() != null) {
			tab = new ActivityMonitorTab(getWindow(), this);
			contentPanel = new ContentPanel(tab);
			ActivityMonitorContentType type = data.getSelection().getType();
			if (contentPanel.getPanelFor(type) != null) {
				view.put(type, contentPanel.getPanelFor(type).getView());
			}
			tab.attachView(contentPanel);
			component = new JPanel(new BorderLayout());
			component.add(tab, BorderLayout.NORTH);
			component.add(contentPanel, BorderLayout.CENTER);
		}
		return component;
	}

	public ContentPanel getContentPanel() {
		return contentPanel;
	}

	@Override
	public String getTabKey() {
		return "activity." + data.getSelection().getType().name();
	}

	@Override
	public String toString() {
		return data.getSelection().getType().displayName();
	}

	/** The tab brought to the front shows its view and the account chosen meanwhile in another. */
	@Override
	public void onTabActivated() throws ActionException {
		super.onTabActivated();
		if (tab != null) {
			tab.showSelection();
		}
	}

	/** Brings the page's content of the type chosen to the front; opens one if there is none. */
	@Override
	public void contentTypeSelected(ContentTypeEvent event) {
		TabPage page = getWindow();
		if (page == null || event.getContentType() == data.getSelection().getType()) {
			return;
		}
		for (Tab tab : page.getTabs()) {
			if (tab instanceof ActivityContent
					&& ((ActivityContent) tab).getContentData().getSelection().getType() == event.getContentType()) {
				page.selectTab((ActivityContent) tab);
				return;
			}
		}
		page.addTab(AppContext.getInstance().getFeatures().getActivityMonitor().createContent(page, event.getContentType()));
	}

	/** The content is closed: its views let go of what they hold. */
	@Override
	public void destroy() {
		if (contentPanel != null) {
			contentPanel.disposeAll();
		}
		super.destroy();
	}

	/** The views of the content, by content type. */
	public static class Views {

		private final Map<ActivityMonitorContentType, ActivityView> views = new EnumMap<ActivityMonitorContentType, ActivityView>(
				ActivityMonitorContentType.class);

		public synchronized void put(ActivityMonitorContentType type, ActivityView v) {
			views.put(type, v);
		}

		/** The view of the type, or null. */
		public synchronized ActivityView getContent(ActivityMonitorContentType type) {
			return views.get(type);
		}
	}

	/**
	 * The saved content, as the selection of what the tab shows, and the content type it shows
	 * now; its listeners hear of each change.
	 */
	public static class ContentData {

		private final ActivityMonitorContent selection;
		private final List<ActivityMonitorNavigationListener> listeners = new CopyOnWriteArrayList<ActivityMonitorNavigationListener>();

		ContentData(ActivityMonitorContent selection) {
			this.selection = selection;
		}

		public ActivityMonitorContent getSelection() {
			return selection;
		}

		/** The content type shown now. */
		public ContentTypeEvent getCurrentContext() {
			return new ContentTypeEvent(selection.getType());
		}

		public void addNavigationListener(ActivityMonitorNavigationListener listener) {
			listeners.add(listener);
		}

		public void removeNavigationListener(ActivityMonitorNavigationListener listener) {
			listeners.remove(listener);
		}

		/** The data the content is narrowed to, such as its account, changed. */
		public void fireFilterChanged() {
			fire(new ActivityMonitorEvent(ActivityMonitorEvent.Type.FILTER_DATA));
		}

		void fire(ActivityMonitorEvent event) {
			for (ActivityMonitorNavigationListener l : listeners) {
				l.onEvent(event);
			}
		}
	}
}
