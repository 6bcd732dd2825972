package feature.desktop;

import javax.swing.JDesktopPane;

import feature.tabs.Tab;

/**
 * A desktop shown as a tab of a desktop window: it holds the frames of the desktop.
 */
public class DesktopFrameUI extends JDesktopPane implements Tab {

	private static final long serialVersionUID = 1L;

	private final DesktopConfiguration m_settings;

	public DesktopFrameUI(DesktopWindow owner, String name, DesktopConfiguration settings) {
		m_settings = settings != null ? settings : new DesktopConfiguration();
		setName(name);
	}

	@Override
	public DesktopConfiguration getDesktopSettings() {
		return m_settings;
	}
}
