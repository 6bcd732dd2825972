package jclient;

import belvalio.WindowConfiguration;

/**
 * A change of the workspace's windows: a window, or a desktop, that was opened or changed.
 */
public class WindowChangeEvent {

	private final WindowConfiguration m_configuration;

	private final boolean m_desktopEvent;

	private final boolean m_newDesktop;

	public WindowChangeEvent(WindowConfiguration configuration, boolean desktopEvent, boolean newDesktop) {
		m_configuration = configuration;
		m_desktopEvent = desktopEvent;
		m_newDesktop = newDesktop;
	}

	public WindowConfiguration getWindowConfiguration() {
		return m_configuration;
	}

	/** Whether the change is of a desktop rather than of a window. */
	public boolean isDesktopEvent() {
		return m_desktopEvent;
	}

	/** Whether the desktop was just made. */
	public boolean isNewDesktop() {
		return m_newDesktop;
	}
}
