package feature.activitymonitor;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import trader.tab.TabPage;

/**
 * The window that shows an activity page: an activity monitor, or a plain tab page.
 */
public class MonitorWindow {

	private final TabPage page;
	private final boolean monitor;

	public MonitorWindow(TabPage page, boolean monitor) {
		this.page = page;
		this.monitor = monitor;
	}

	/** The frame of the page; null while the page is in none. */
	public JFrame getFrame() {
		if (page == null) {
			return null;
		}
		Window w = page instanceof Window ? (Window) page : SwingUtilities.getWindowAncestor(page);
		return w instanceof JFrame ? (JFrame) w : null;
	}

	/** Places the frame just under the component, as a monitor opened from it. */
	public void placeNear(Component c) {
		JFrame frame = getFrame();
		if (frame == null || !c.isShowing()) {
			return;
		}
		Point p = c.getLocationOnScreen();
		frame.setLocation(p.x, p.y + c.getHeight());
	}

	@Override
	public String toString() {
		return (monitor ? "Monitor " : "Page ") + page;
	}
}
