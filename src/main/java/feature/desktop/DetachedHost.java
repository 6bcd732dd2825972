package feature.desktop;

import java.awt.Window;

/**
 * Where a window torn off its desktop still belongs: the application's main window, whose frame
 * a sidecar of the window is placed against and follows.
 */
public final class DetachedHost {

	private final DesktopFrame m_mainWindow;

	public DetachedHost(Window mainWindow) {
		m_mainWindow = DesktopFrame.of(mainWindow);
	}

	/** The main window the detached window belongs to. */
	public DesktopFrame getMainWindow() {
		return m_mainWindow;
	}

	/** The frame that contains the detached window's desktop: the main window's. */
	public DesktopFrame getContainer() {
		return m_mainWindow;
	}
}
