package feature.desktop;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import feature.desktop.sidecar.SidecarWindow;

/**
 * Keeps the layout of a sidecar window current: once installed, the window is laid out again
 * whenever it is resized.
 */
public class SidecarRelayoutListener extends ComponentAdapter {

	private final SidecarWindow m_window;

	public SidecarRelayoutListener(SidecarWindow window) {
		m_window = window;
	}

	public void install() {
		m_window.addComponentListener(this);
	}

	public void destroy() {
		m_window.removeComponentListener(this);
	}

	/** Lays the window out again. */
	public void update() {
		m_window.validate();
		m_window.repaint();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		update();
	}

	/**
	 * The size the window takes from the given bounds: never below its minimum size. When growing,
	 * it is at least its preferred size as well.
	 */
	public Dimension computeSize(boolean grow, Rectangle startBounds) {
		Dimension min = m_window.getMinimumSize();
		Dimension result = new Dimension(Math.max(startBounds.width, min.width), Math.max(startBounds.height, min.height));
		if (grow) {
			Dimension pref = m_window.getPreferredSize();
			result.width = Math.max(result.width, pref.width);
			result.height = Math.max(result.height, pref.height);
		}
		return result;
	}
}
