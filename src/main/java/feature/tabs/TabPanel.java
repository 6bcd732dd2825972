package feature.tabs;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;

import veldaren.plaf.blade.TabColorListener;

/**
 * The tabs of a desktop window, one of them selected. A tab is known by the tab name of its
 * desktop.
 */
public class TabPanel extends JPanel implements TabContainer {

	private static final long serialVersionUID = 1L;

	private final DesktopWindow m_owner;

	private final List<Tab> m_tabs = new ArrayList<Tab>();

	private int m_selected;

	private final List<TabColorListener> m_colorListeners = new CopyOnWriteArrayList<TabColorListener>();

	/** The tab group of each tab, made when it is first asked for. */
	private final Map<Tab, FrameTabs> m_groups = new HashMap<Tab, FrameTabs>();

	public TabPanel(DesktopWindow owner, Tab tab) {
		super(new java.awt.BorderLayout());
		m_owner = owner;
		m_tabs.add(tab);
		if (tab instanceof Component) {
			add((Component) tab);
		}
	}

	public Tab getSelectedTab() {
		return m_tabs.isEmpty() ? null : m_tabs.get(m_selected);
	}

	/** The tab whose desktop has the tab name, or null. */
	public Tab getTab(String id) {
		for (Tab tab : m_tabs) {
			if (id != null && id.equals(nameOf(tab))) {
				return tab;
			}
		}
		return null;
	}

	private static String nameOf(Tab tab) {
		DesktopConfiguration settings = tab.getDesktopSettings();
		return settings == null ? null : settings.getTabName();
	}

	/** The name of the selected tab. */
	public String getTitle() {
		Tab tab = getSelectedTab();
		return tab == null ? null : nameOf(tab);
	}

	/** The names of all tabs, in order. */
	public String getTabsTitle() {
		StringBuilder sb = new StringBuilder();
		for (Tab tab : m_tabs) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(nameOf(tab));
		}
		return sb.toString();
	}

	/** A value the panel keeps under the key. */
	public Object getValue(String key) {
		return getClientProperty(key);
	}

	/** Moves a tab to another place; the selected tab stays selected. */
	public void moveTab(int from, int to) {
		Tab selected = getSelectedTab();
		m_tabs.add(to, m_tabs.remove(from));
		m_selected = m_tabs.indexOf(selected);
	}

	@Override
	public void addDesktopTab(DesktopConfiguration config, boolean select) {
		m_tabs.add(m_owner.createDesktopTab(config.getTabName(), config));
		if (select) {
			m_selected = m_tabs.size() - 1;
			fireSelectionChanged();
		}
	}

	@Override
	public void activate() {
		Tab tab = getSelectedTab();
		if (tab instanceof Component) {
			((Component) tab).requestFocusInWindow();
		} else {
			requestFocusInWindow();
		}
	}

	@Override
	public Rectangle getContentBounds() {
		return new Rectangle(0, 0, getWidth(), getHeight());
	}

	@Override
	public FrameTabs findTabs(DesktopType type) {
		for (Tab tab : m_tabs) {
			DesktopConfiguration settings = tab.getDesktopSettings();
			if (settings != null && settings.getDesktopType() == type) {
				FrameTabs group = m_groups.get(tab);
				if (group == null) {
					group = new FrameTabs(m_owner, settings);
					m_groups.put(tab, group);
				}
				return group;
			}
		}
		return null;
	}

	@Override
	public void selectTabs(FrameTabs tabs) {
		for (int i = 0; i < m_tabs.size(); i++) {
			if (m_tabs.get(i).getDesktopSettings() == tabs.getDesktopConfiguration()) {
				m_selected = i;
				activate();
				fireSelectionChanged();
				return;
			}
		}
	}

	@Override
	public List<TabColorListener> getTabColorListeners() {
		return m_colorListeners;
	}

	private void fireSelectionChanged() {
		for (TabColorListener l : m_colorListeners) {
			l.selectionChanged(m_selected);
		}
	}

	@Override
	public void shiftContent(int dx, int dy) {
		for (Component c : getComponents()) {
			c.setLocation(c.getX() + dx, c.getY() + dy);
		}
	}

	/** The event as coming from the window that holds the panel. */
	public WindowEvent convertWindowEvent(WindowEvent event) {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window == null || window == event.getWindow()) {
			return event;
		}
		return new WindowEvent(window, event.getID(), event.getOppositeWindow(), event.getOldState(), event.getNewState());
	}

	/** Drops the tabs; with dispose, their components too. */
	public void destroy(boolean dispose) {
		m_tabs.clear();
		m_selected = 0;
		if (dispose) {
			removeAll();
		}
	}
}
