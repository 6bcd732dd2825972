package belvalio;

import java.awt.Rectangle;

import jxmlable.DontObfuscate;

/**
 * Place of a window as a frame inside a desktop, with the desktop size it was saved with.
 */
public class InternalFrameConfiguration extends ExtendedConfiguration implements IWindowBoundsConfiguration, DontObfuscate {

	private Rectangle m_bounds = new Rectangle();

	private Rectangle m_maximizedBounds;

	private boolean m_maximized;

	private int m_desktopWidth;

	private int m_desktopHeight;

	private ScaleFactor m_scaleFactor;

	private WindowConfiguration m_windowConfiguration;

	/** Takes the place of the window. */
	public void initFrom(WindowConfiguration window) {
		m_windowConfiguration = window;
		setBounds(window.getBounds());
	}

	public Rectangle getBounds() {
		return new Rectangle(m_bounds);
	}

	public void setBounds(Rectangle bounds) {
		m_bounds = new Rectangle(bounds);
	}

	public boolean isMaximized() {
		return m_maximized;
	}

	/** The bounds the frame takes while maximized; setting them marks it maximized. */
	public void setMaximizedBounds(Rectangle bounds) {
		m_maximizedBounds = bounds == null ? null : new Rectangle(bounds);
		m_maximized = bounds != null;
	}

	public void setDesktopWidth(int width) {
		m_desktopWidth = width;
	}

	public void setDesktopHeight(int height) {
		m_desktopHeight = height;
	}

	public void setScaleFactor(ScaleFactor factor) {
		m_scaleFactor = factor;
	}

	/** Scales the frame and the desktop size; each edge is rounded up. */
	public void scale(ScaleFactor factor) {
		int ex = m_bounds.x + m_bounds.width;
		int ey = m_bounds.y + m_bounds.height;
		int x = (int) Math.ceil(m_bounds.x * factor.getXFactor());
		int y = (int) Math.ceil(m_bounds.y * factor.getYFactor());
		m_bounds = new Rectangle(x, y, (int) Math.ceil(ex * factor.getXFactor()) - x, (int) Math.ceil(ey * factor.getYFactor()) - y);
		m_desktopWidth = (int) Math.ceil(m_desktopWidth * factor.getXFactor());
		m_desktopHeight = (int) Math.ceil(m_desktopHeight * factor.getYFactor());
	}

	/** The name of the window the frame shows; null when it has none. */
	public String getName() {
		return m_windowConfiguration == null ? null : m_windowConfiguration.getName();
	}

	public WindowConfiguration getWindowConfiguration() {
		return m_windowConfiguration;
	}

	public void setWindowConfiguration(WindowConfiguration windowConfiguration) {
		m_windowConfiguration = windowConfiguration;
	}

	@Override
	public String toString() {
		return "Frame " + m_bounds + (m_maximized ? " maximized " + m_maximizedBounds : "") + " in " + m_desktopWidth
				+ "x" + m_desktopHeight + (m_scaleFactor == null ? "" : " scaled");
	}
}
