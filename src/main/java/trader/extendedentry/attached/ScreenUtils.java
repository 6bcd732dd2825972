package trader.extendedentry.attached;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * The screen areas that windows may be placed in.
 */
public final class ScreenUtils {

	private ScreenUtils() {
	}

	/** The usable area of the screen that shows the window (the main screen without one). */
	public static Rectangle getScreenBounds(Window window) {
		GraphicsConfiguration gc = window != null && window.getGraphicsConfiguration() != null
				? window.getGraphicsConfiguration()
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		return usable(gc);
	}

	/** The usable areas of all screens together. */
	public static Rectangle getDesktopBounds() {
		Rectangle all = null;
		for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			Rectangle r = usable(device.getDefaultConfiguration());
			all = all == null ? r : all.union(r);
		}
		return all == null ? new Rectangle() : all;
	}

	private static Rectangle usable(GraphicsConfiguration gc) {
		Rectangle r = new Rectangle(gc.getBounds());
		Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		r.x += in.left;
		r.y += in.top;
		r.width -= in.left + in.right;
		r.height -= in.top + in.bottom;
		return r;
	}
}
