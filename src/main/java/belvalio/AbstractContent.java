package belvalio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JSplitPane;

import jclient.AppContext;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The saved content of a page or tab: what it shows, so that it can be loaded into a page again.
 */
public abstract class AbstractContent {

	/** When set, the settings start without their default configurations. */
	public static boolean disabled;

	/** Divider locations of the split panes of the content, by pane name. */
	private final Map<String, Integer> m_splits = new HashMap<String, Integer>();

	private boolean m_loaded;

	/** Set until the content is loaded into a page or takes a saved state. */
	private boolean m_new = true;

	private boolean m_persistent = true;

	/** The newswire page shown within the content, if any. */
	private NewswirePageContent m_newswireContent;

	/** Lets each view read its state back from the settings. */
	public static void activateAll(List<? extends ISettingsAware> views) {
		for (ISettingsAware view : views) {
			view.applySettings();
		}
	}

	/** Lets each view store its state in the settings. */
	public static void deactivateAll(List<? extends ISettingsAware> views) {
		for (ISettingsAware view : views) {
			view.scrapeSettings();
		}
	}

	protected static AppContext getApp() {
		return AppContext.getInstance();
	}

	public void storeSplit(JSplitPane pane) {
		m_splits.put(pane.getName(), Integer.valueOf(pane.getDividerLocation()));
	}

	/** Puts the divider back where it was stored; a pane never stored keeps its place. */
	public void restoreSplit(JSplitPane pane) {
		Integer location = m_splits.get(pane.getName());
		if (location != null) {
			pane.setDividerLocation(location.intValue());
		}
	}

	/** Loads the content into the page. */
	public void load(TabPage page) {
		m_new = false;
		setLoaded(true);
	}

	/** Takes the state of the tab content; a content that keeps no state of the tab takes nothing. */
	public void restoreState(TabContent content) {
		m_new = false;
	}

	/** Reads the content back from the tab that shows it, before it is saved. */
	public void updateFrom(TabContent updator) {
		restoreState(updator);
	}

	/** Shows the content in the page again, after it was read back. */
	public void updatePage(TabPage page) {
		load(page);
	}

	/** Whether the content was just made and has shown nothing yet. */
	public boolean isNew() {
		return m_new;
	}

	public boolean isLoaded() {
		return m_loaded;
	}

	public void setLoaded(boolean loaded) {
		m_loaded = loaded;
	}

	/** Whether the content is saved with the workspace. */
	public boolean isPersistent() {
		return m_persistent;
	}

	public void setPersistent(boolean persistent) {
		m_persistent = persistent;
	}


	public void setNewswireContent(NewswirePageContent newswireContent) {
		m_newswireContent = newswireContent;
	}

	public boolean allowsMultiplePages() {
		return true;
	}

	/** Whether the content shows nothing. */
	public boolean isEmpty() {
		return false;
	}

	/** Drops what the content shows. */
	public void clear() {
		m_splits.clear();
	}

	/** Releases the content when its window goes. */
	public void dispose() {
		clear();
		m_loaded = false;
	}

	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.DO_NOT_COPY;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + (m_loaded ? " loaded" : "");
	}
}
