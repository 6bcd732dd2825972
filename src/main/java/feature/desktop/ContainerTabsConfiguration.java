package feature.desktop;

import java.util.ArrayList;
import java.util.List;

import jxmlable.DontObfuscate;

import belvalio.ExtendedConfiguration;

/**
 * The desktops of a container window, one per tab: the main desktop is the first tab, the tab
 * desktops follow in the order they were added.
 */
public class ContainerTabsConfiguration extends ExtendedConfiguration implements DontObfuscate {

	private final DesktopConfiguration m_mainDesktop;

	private final List<DesktopConfiguration> m_tabDesktops = new ArrayList<DesktopConfiguration>();

	/** The desktop shown first; the main desktop until another is added as default. */
	private DesktopConfiguration m_defaultDesktop;

	public ContainerTabsConfiguration(DesktopConfiguration mainDesktop) {
		m_mainDesktop = mainDesktop;
		m_defaultDesktop = mainDesktop;
	}

	/** Adds a tab desktop, which becomes the default one when asked. */
	public void addTab(DesktopConfiguration desktop, boolean makeDefault) {
		m_tabDesktops.add(desktop);
		if (makeDefault) {
			m_defaultDesktop = desktop;
		}
	}

	public DesktopConfiguration getMainDesktop() {
		return m_mainDesktop;
	}

	public DesktopConfiguration getDefaultDesktop() {
		return m_defaultDesktop;
	}

	public List<DesktopConfiguration> getTabDesktops() {
		return m_tabDesktops;
	}

	/** The main desktop, then the tab desktops. */
	public List<DesktopConfiguration> getDesktops() {
		List<DesktopConfiguration> all = new ArrayList<DesktopConfiguration>();
		all.add(m_mainDesktop);
		all.addAll(m_tabDesktops);
		return all;
	}

	/** The tab name of the desktop at the tab index, or null past the last tab. */
	public String getTabName(int index) {
		List<DesktopConfiguration> all = getDesktops();
		return index >= 0 && index < all.size() ? all.get(index).getTabName() : null;
	}

	/** The first desktop of the type, or null. */
	public DesktopConfiguration getDesktop(DesktopType type) {
		for (DesktopConfiguration d : getDesktops()) {
			if (d.getDesktopType() == type) {
				return d;
			}
		}
		return null;
	}

	public boolean containsType(DesktopType type) {
		return getDesktop(type) != null;
	}

	/** Sets the kind of the container, which is the kind of its main desktop. */
	public void setDesktopType(DesktopType type) {
		m_mainDesktop.setDesktopType(type);
	}

	@Override
	public String toString() {
		return "ContainerTabs " + getDesktops();
	}
}
