package belvalio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JSplitPane;

import jclient.AppContext;
import jclient.WindowRegistry;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The saved content of a page or tab: what it shows, so that it can be loaded into a page again.
 */
public abstract class AbstractContent {

	/** A named entry of the content; an entry not persisted is left out when the content is saved. */
	public static final class Entry {
		private final String m_name;
		private boolean m_persisted = true;

		Entry(String name) {
			m_name = name;
		}

		public String getName() {
			return m_name;
		}

		public void setPersisted(boolean persisted) {
			m_persisted = persisted;
		}
	}

	/** When set, the settings start without their default configurations. */
	public static boolean disabled;

	/** Divider locations of the split panes of the content, by pane name. */
	private final Map<String, Integer> m_splits = new HashMap<String, Integer>();

	private final Map<String, Entry> m_entries = new ConcurrentHashMap<String, Entry>();

	/** The items bound to the content while their views show it. */
	private final List<Object> m_items = new CopyOnWriteArrayList<Object>();

	private final List<Object> m_compactListeners = new CopyOnWriteArrayList<Object>();

	private ContentLoader m_loader;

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

	/** The client, whose factories make the windows that the contents open in. */
	protected static AppContext getWorkspace() {
		return getApp();
	}

	/** The registry of the client's windows. */
	protected static WindowRegistry getWindowRegistry() {
		return getApp().getWindowRegistry();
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

	/** The entry of the name; null when the content has none. */
	public Entry findEntry(String name) {
		return m_entries.get(name);
	}

	/** A new entry of the name, which replaces one of the same name. */
	public Entry createEntry(String name) {
		Entry e = new Entry(name);
		m_entries.put(name, e);
		return e;
	}

	public void addItem(Object item) {
		m_items.add(item);
	}

	public void removeItem(Object item) {
		m_items.remove(item);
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

	/** Shows the content in the page again, after it was read back: through its loader, if it has one. */
	public void updatePage(TabPage page) {
		if (m_loader != null) {
			m_loader.loadContent(this);
		} else {
			load(page);
		}
	}

	/** The loader that shows the content in its tab again; null takes it off. */
	public void setLoader(ContentLoader loader) {
		m_loader = loader;
	}

	/** Whether the content shows in compact view; contents show in full unless a kind of content says otherwise. */
	/** The kind of the content: its class. */
	public Class<?> getContentType() {
		return getClass();
	}

	public boolean isCompactMode() {
		return false;
	}

	/** The tabs to tell when the content's compact view changes. */
	public List<Object> getCompactListeners() {
		return m_compactListeners;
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
	private boolean orderEntryEnabled = true;

	/** Whether the page of the content takes orders from its rows. */
	public boolean isOrderEntryEnabled() {
		return orderEntryEnabled;
	}

	public void setOrderEntryEnabled(boolean orderEntryEnabled) {
		this.orderEntryEnabled = orderEntryEnabled;
	}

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
