package feature.desktop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jutils.ChartUtils;

import belvalio.InternalFrameConfiguration;
import belvalio.WindowConfiguration;

/**
 * A desktop window with the windows that belong to it, those whose group key is the desktop
 * window's key.
 */
public class DesktopGroup {

	private final String m_key;

	private final WindowConfiguration m_desktopWindow;

	private final List<WindowConfiguration> m_members = new ArrayList<WindowConfiguration>();

	public DesktopGroup(String key, WindowConfiguration desktopWindow) {
		m_key = key;
		m_desktopWindow = desktopWindow;
	}

	public WindowConfiguration getDesktopWindow() {
		return m_desktopWindow;
	}

	public void addMember(WindowConfiguration member) {
		m_members.add(member);
	}

	/** The tabs of the desktop window, or null when it has none. */
	public ContainerTabsConfiguration getContainerTabs() {
		return DesktopWindows.getContainerTabsConfiguration(m_desktopWindow);
	}

	/**
	 * The internal frames that the desktop window keeps for its members, by the desktop each is
	 * shown on: the tab desktop of the member's tab name, else the main desktop. Members without a
	 * frame record, or when the window has no desktop, are left out.
	 */
	public Map<DesktopConfiguration, List<InternalFrameConfiguration>> getFramesByDesktop() {
		Map<DesktopConfiguration, List<InternalFrameConfiguration>> result =
				new LinkedHashMap<DesktopConfiguration, List<InternalFrameConfiguration>>();
		for (WindowConfiguration member : m_members) {
			InternalFrameConfiguration frame =
					(InternalFrameConfiguration) m_desktopWindow.getExtended(DesktopWindows.getTabKey(member));
			DesktopConfiguration desktop = desktopOf(member);
			if (frame == null || desktop == null) {
				continue;
			}
			List<InternalFrameConfiguration> frames = result.get(desktop);
			if (frames == null) {
				frames = new ArrayList<InternalFrameConfiguration>();
				result.put(desktop, frames);
			}
			frames.add(frame);
		}
		return result;
	}

	private DesktopConfiguration desktopOf(WindowConfiguration member) {
		ContainerTabsConfiguration tabs = getContainerTabs();
		if (tabs != null) {
			for (DesktopConfiguration desktop : tabs.getTabDesktops()) {
				if (ChartUtils.stringsEqual(desktop.getTabName(), member.getDesktopTabName())) {
					return desktop;
				}
			}
		}
		return DesktopWindows.getDesktopConfiguration(m_desktopWindow);
	}

	@Override
	public String toString() {
		return m_key;
	}
}
