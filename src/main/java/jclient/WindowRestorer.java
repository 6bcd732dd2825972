package jclient;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Brings a window back: an iconified frame is restored, and a window that lies off every screen
 * is moved onto the main one.
 */
public final class WindowRestorer {

	private WindowRestorer() {
	}

	public static void restore(Window window) {
		if (window instanceof Frame && (((Frame) window).getExtendedState() & Frame.ICONIFIED) != 0) {
			((Frame) window).setExtendedState(((Frame) window).getExtendedState() & ~Frame.ICONIFIED);
		}
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		Rectangle screens = new Rectangle();
		for (java.awt.GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			screens = screens.union(device.getDefaultConfiguration().getBounds());
		}
		if (!screens.intersects(window.getBounds())) {
			Rectangle main = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			window.setLocation(main.x, main.y);
		}
	}
}
