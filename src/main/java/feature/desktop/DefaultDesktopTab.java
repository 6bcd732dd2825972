package feature.desktop;

import feature.tabs.TabPanel;

/**
 * The desktop tab of a window: registered with the host when made, hidden while the window
 * hibernates and removed when it is destroyed. Without a host there is nothing to show it on.
 */
public class DefaultDesktopTab implements DesktopTab {

	private final DesktopHost m_host;

	private final DesktopWindow m_window;

	public DefaultDesktopTab(DesktopHost host, DesktopWindow window) {
		m_host = host;
		m_window = window;
		if (m_host != null) {
			m_host.addTab(this);
		}
	}

	@Override
	public void prepareToHibernate(boolean keepSettings) {
		if (m_host != null) {
			m_host.setTabVisible(this, true);
		}
	}

	@Override
	public void restore() {
		if (m_host != null) {
			m_host.setTabVisible(this, false);
		}
		// the desktop shown opens the windows of its group
		if (m_window.getTabContainer() instanceof TabPanel
				&& ((TabPanel) m_window.getTabContainer()).getSelectedTab() instanceof DesktopTabPane) {
			((DesktopTabPane) ((TabPanel) m_window.getTabContainer()).getSelectedTab()).restoreWindows();
		}
	}

	@Override
	public void destroy() {
		if (m_host != null) {
			m_host.removeTab(this);
		}
	}
}
