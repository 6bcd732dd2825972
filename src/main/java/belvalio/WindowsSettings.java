package belvalio;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

import trader.common.SlotKey;

/**
 * The windows of a workspace, in the order they were added, with the layout flags of the workspace.
 */
public class WindowsSettings implements DontObfuscate {

	/** Windows of one type are named by slot numbers below this. */
	private static final int MAX_SLOTS = 100;

	private final List<WindowConfiguration> m_windows = new ListOfWindows();

	private final List<WindowConfiguration> m_sharedSettings = new ListOfWindows();

	private final List<String> m_windowOrder = new ArrayList<String>();

	private final List<String> m_zOrder = new ArrayList<String>();

	private Rectangle m_monitorLayout;

	private boolean m_anchorMode;

	private boolean m_desktopMode;

	private boolean m_mainWinTabs;

	private boolean m_merged;

	private boolean m_stacked;

	private boolean m_newDesktopAllowed = true;

	/** Windows as the settings store them: one element each. */
	static final class ListOfWindows extends ArrayList<WindowConfiguration> implements ListOfXmlables<WindowConfiguration> {
		private static final long serialVersionUID = 1L;

		@Override
		public Class<? extends WindowConfiguration> getElementClass() {
			return WindowConfiguration.class;
		}

		@Override
		public String getElementName() {
			return "window";
		}
	}

	public void add(WindowConfiguration wc) {
		m_windows.add(wc);
	}

	public void addConfiguration(WindowConfiguration wc) {
		add(wc);
	}

	/** Adds the window unless it is there already. */
	public void addWindow(WindowConfiguration wc) {
		if (!m_windows.contains(wc)) {
			add(wc);
		}
	}

	/** Adds a new window of the type and name and returns it. */
	public WindowConfiguration addWindow(String typeName, String name) {
		WindowConfiguration wc = new WindowConfiguration(typeName, name);
		add(wc);
		return wc;
	}

	public WindowConfiguration createConfiguration(String typeName, String name) {
		return addWindow(typeName, name);
	}

	/** Adds the window under another name and slot. */
	public void addConfigurationAs(WindowConfiguration wc, String name, SlotKey slot) {
		wc.setName(name);
		wc.setSlot(slot);
		add(wc);
	}

	/** The first window of the type, made and added when there is none. */
	public WindowConfiguration getTemplateConfiguration(Object key, String typeName) {
		WindowConfiguration wc = findConfiguration(typeName);
		return wc != null ? wc : addWindow(typeName, String.valueOf(key));
	}

	/**
	 * Adds a window of the type under the lowest slot name that no window of the given types uses,
	 * here or in the other settings. Null when all MAX_SLOTS names are taken.
	 */
	public WindowConfiguration allocateWindow(String[] typeNames, String typeName, WindowsSettings other) {
		for (int slot = 0; slot < MAX_SLOTS; slot++) {
			String name = String.valueOf(slot);
			if (!usesName(typeNames, name) && (other == null || !other.usesName(typeNames, name))) {
				return addWindow(typeName, name);
			}
		}
		return null;
	}

	private boolean usesName(String[] typeNames, String name) {
		for (String typeName : typeNames) {
			if (findWindow(typeName, name) != null) {
				return true;
			}
		}
		return false;
	}

	public boolean removeConfiguration(WindowConfiguration wc) {
		return m_windows.remove(wc);
	}

	public boolean removeWindow(WindowConfiguration wc) {
		return m_windows.remove(wc);
	}

	public List<WindowConfiguration> getWindows() {
		return m_windows;
	}

	public List<WindowConfiguration> getAllWindows() {
		return m_windows;
	}

	public List<WindowConfiguration> getConfigurations() {
		return m_windows;
	}

	public Iterator<WindowConfiguration> configurationIterator() {
		return m_windows.iterator();
	}

	public Iterator<WindowConfiguration> configurations() {
		return m_windows.iterator();
	}

	public Iterator<WindowConfiguration> windowIterator() {
		return m_windows.iterator();
	}

	public Iterator<WindowConfiguration> windows() {
		return m_windows.iterator();
	}

	/** The windows of a type, in order. */
	public List<WindowConfiguration> getConfigurationsNamed(String typeName) {
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : m_windows) {
			if (typeName.equals(wc.getTypeName())) {
				result.add(wc);
			}
		}
		return result;
	}

	public Iterator<WindowConfiguration> namedConfigurationIterator(String typeName) {
		return getConfigurationsNamed(typeName).iterator();
	}

	public Iterator<WindowConfiguration> windowsOfType(String typeName) {
		return getConfigurationsNamed(typeName).iterator();
	}

	/** The first window of the type, or null. */
	public WindowConfiguration findConfiguration(String typeName) {
		for (WindowConfiguration wc : m_windows) {
			if (typeName.equals(wc.getTypeName())) {
				return wc;
			}
		}
		return null;
	}

	public WindowConfiguration getConfiguration(String typeName) {
		return findConfiguration(typeName);
	}

	public boolean hasConfiguration(String typeName) {
		return findConfiguration(typeName) != null;
	}

	/** The window of the type and name, or null. */
	public WindowConfiguration findWindow(String typeName, String name) {
		for (WindowConfiguration wc : m_windows) {
			if (typeName.equals(wc.getTypeName()) && (name == null ? wc.getName() == null : name.equals(wc.getName()))) {
				return wc;
			}
		}
		return null;
	}

	/** The window whose key (see WindowConfigurationMap) is the tag, or null. */
	public WindowConfiguration findConfigurationByTag(String tag) {
		for (WindowConfiguration wc : m_windows) {
			if (WindowConfigurationMap.makeKey(wc.getTypeName(), wc.getName()).equals(tag)) {
				return wc;
			}
		}
		return null;
	}

	/** Settings that all windows of the workspace share. */
	public List<WindowConfiguration> getSharedSettings() {
		return m_sharedSettings;
	}

	/** Type names of the windows in the order they are opened. */
	public List<String> getWindowOrder() {
		return m_windowOrder;
	}

	/** Names of the windows from back to front. */
	public List<String> getZOrder() {
		return m_zOrder;
	}

	public Rectangle getMonitorLayout() {
		return m_monitorLayout;
	}

	public boolean isMainWinTabs() {
		return m_mainWinTabs;
	}

	public void setMainWinTabs(boolean mainWinTabs) {
		m_mainWinTabs = mainWinTabs;
	}

	public void setAnchorMode(boolean anchorMode) {
		m_anchorMode = anchorMode;
	}

	public void setDesktopMode(boolean desktopMode) {
		m_desktopMode = desktopMode;
	}

	public void setMerged(boolean merged) {
		m_merged = merged;
	}

	public void setStacked(boolean stacked) {
		m_stacked = stacked;
	}

	public void setNewDesktopAllowed(boolean newDesktopAllowed) {
		m_newDesktopAllowed = newDesktopAllowed;
	}

	@Override
	public String toString() {
		return "Windows " + m_windows.size() + (m_anchorMode ? " anchor" : "") + (m_desktopMode ? " desktop" : "")
				+ (m_merged ? " merged" : "") + (m_stacked ? " stacked" : "") + (m_newDesktopAllowed ? "" : " no new desktop");
	}
}
