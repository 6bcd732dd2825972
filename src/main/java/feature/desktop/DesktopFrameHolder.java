package feature.desktop;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.group.GroupFrame;

import veldaren.plaf.BladeHost;

/**
 * The frame of a desktop that holds one window. The window's content is shown in the holder
 * while the holder lies inside a desktop frame.
 */
public class DesktopFrameHolder extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ActivatableWindow m_window;

	/** The sidecar opened for the held window, if any. */
	private transient Window m_sidecar;

	public DesktopFrameHolder(ActivatableWindow window) {
		super(new BorderLayout());
		m_window = window;
		window.setFrameHolder(this);
	}

	public ActivatableWindow getWindow() {
		return m_window;
	}

	/** The desktop frame the holder lies in, or null while it lies in none. */
	public GroupFrame getDesktopFrame() {
		return (GroupFrame) SwingUtilities.getAncestorOfClass(GroupFrame.class, this);
	}

	/** The desktop window the holder lies in, or null. */
	public DesktopWindow getDesktopWindow() {
		return (DesktopWindow) SwingUtilities.getAncestorOfClass(DesktopWindow.class, this);
	}

	/** The blade host the holder lies in, or null. */
	public BladeHost getBladeHost() {
		return BladeHost.of(this);
	}

	/** Where the held window belongs while it is detached. */
	public DetachedHost getDetachedHost() {
		return m_window.getDetachedHost();
	}

	public boolean isAttached() {
		return getDesktopFrame() != null;
	}

	public Window getSidecar() {
		return m_sidecar;
	}

	public void setSidecar(Window sidecar) {
		m_sidecar = sidecar;
	}

	/** Finds the components shown in the holder by their class. */
	public ComponentRegistry componentRegistry() {
		return new ComponentRegistry(this);
	}

	/** Passes the activation of the holder on to its window. */
	public void onActivated() {
		m_window.onActivated();
	}
}
