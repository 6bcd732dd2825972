package feature.desktop;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;

import feature.tabs.Tab;

/**
 * A desktop shown as a tab of a desktop window: it holds the frames of the desktop.
 */
public class DesktopFrameUI extends JDesktopPane implements Tab {

	private static final long serialVersionUID = 1L;

	private final DesktopConfiguration m_settings;

	private final transient DesktopWindow m_owner;

	private final ResizeManager m_resizeManager = new ResizeManager();

	public DesktopFrameUI(DesktopWindow owner, String name, DesktopConfiguration settings) {
		m_settings = settings != null ? settings : new DesktopConfiguration();
		m_owner = owner;
		setName(name);
		setDesktopManager(m_resizeManager);
	}

	/** The desktop window the desktop is shown in. */
	static DesktopWindow getWindow(DesktopFrameUI ui) {
		return ui.m_owner;
	}

	/** The frame of the desktop being resized, or null. */
	static JComponent getResizingFrame(DesktopFrameUI ui) {
		return ui.m_resizeManager.getResizingFrame();
	}

	public ResizeManager getResizeManager() {
		return m_resizeManager;
	}

	@Override
	public DesktopConfiguration getDesktopSettings() {
		return m_settings;
	}
}
