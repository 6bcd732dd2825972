package feature.activitymonitor;

import feature.activitymonitor.ui.ActivityMonitorTab;

import trader.common.hotkey.HotkeyHandler;

/**
 * Drives the views of one activity tab: what the tab shows (its selection), the content that
 * owns the selections made in its views, and the tab itself. The views are made from it.
 */
public class ActivityMonitorController implements ActivityMonitorData, PortfolioContext {

	private final ActivityContent content;
	private final ActivityMonitorTab tab;

	public ActivityMonitorController(ActivityContent content, ActivityMonitorTab tab) {
		this.content = content;
		this.tab = tab;
	}

	/** The content type that the tab shows now. */
	public ContentTypeEvent getSelection() {
		return content.getContentData().getCurrentContext();
	}

	/** The selections of the views belong to the tab's content. */
	@Override
	public Object getSelectionOwner() {
		return content;
	}

	public ActivityMonitorTab getTab() {
		return tab;
	}

	public ActivityContent getContent() {
		return content;
	}

	@Override
	public ActivityMonitorContent getOrMakeContent() {
		return content.getContentData().getSelection();
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return content.getHotkeyHandler();
	}

	@Override
	public boolean isVisibleByDefault() {
		return true;
	}

	/** The place of the tab among those of its page. */
	@Override
	public int getDefaultOrder() {
		return content.getWindow() == null ? 0 : Math.max(0, content.getWindow().getTabs().indexOf(content));
	}
}
