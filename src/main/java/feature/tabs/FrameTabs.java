package feature.tabs;

import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopFrameHolder;
import feature.desktop.DesktopWindow;

/**
 * The tab group of one desktop of a desktop window: the desktop's configuration and the frame
 * that was activated last in it.
 */
public class FrameTabs extends TabGroup {

	private final DesktopConfiguration m_configuration;

	private DesktopFrameHolder m_current;

	public FrameTabs(DesktopWindow frame, DesktopConfiguration configuration) {
		super(frame);
		m_configuration = configuration;
	}

	public DesktopWindow getFrame() {
		return getDesktop();
	}

	public DesktopConfiguration getDesktopConfiguration() {
		return m_configuration;
	}

	/** The frame activated last, or null before any. */
	public DesktopFrameHolder getCurrentHolder() {
		return m_current;
	}

	public void setCurrentHolder(DesktopFrameHolder holder) {
		m_current = holder;
	}
}
