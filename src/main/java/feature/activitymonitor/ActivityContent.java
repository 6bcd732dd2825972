package feature.activitymonitor;

import java.util.EnumMap;
import java.util.Map;

import feature.activitymonitor.ui.SortFlags;

import pelbetec.selection.SelectionProvider;

import trader.tab.TabContent;

/**
 * The content of an activity monitor tab: the views it has, one per content type, and the
 * saved content that says which one it shows.
 */
public class ActivityContent extends TabContent {

	private final Views view = new Views();
	private final ContentData data;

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
		SortFlags shown = view.getContent(data.getSelection().getType());
		return shown == null ? SelectionProvider.NONE : shown.getSelectionProvider();
	}

	/** The views of the content, by content type. */
	public static class Views {

		private final Map<ActivityMonitorContentType, SortFlags> views = new EnumMap<ActivityMonitorContentType, SortFlags>(
				ActivityMonitorContentType.class);

		public synchronized void put(ActivityMonitorContentType type, SortFlags v) {
			views.put(type, v);
		}

		/** The view of the type, or null. */
		public synchronized SortFlags getContent(ActivityMonitorContentType type) {
			return views.get(type);
		}
	}

	/** The saved content, as the selection of what the tab shows. */
	public static class ContentData {

		private final ActivityMonitorContent selection;

		ContentData(ActivityMonitorContent selection) {
			this.selection = selection;
		}

		public ActivityMonitorContent getSelection() {
			return selection;
		}
	}
}
