/*
 * Shows popup content in a non-focusable, always-on-top JWindow. showAt places and packs the
 * window before making it visible, then registers a mouse listener with the global toolkit. close
 * disposes the window and removes that listener. Opacity is stored locally and pushed to the
 * window through ComponentFactory.
 */
package veldaren;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;

import javax.swing.JComponent;
import javax.swing.JWindow;

import trader.common.ComponentFactory;

public class OverlayWindow extends OverlayBase {

	private final JWindow window;
	private double opacity;

	private final AWTEventListener eventListener;

	OverlayWindow(Window window, PopupContent content) {
		super(window, content);
		this.eventListener = new OverlayEventListener(this);
		this.window = new JWindow();
		this.window.add((JComponent) content);
		this.window.setFocusable(false);
		this.window.setAlwaysOnTop(true);
	}

	@Override
	public void showAt(int x, int y, int opacity) {
		super.showAt(x, y, opacity);
		this.window.setLocation(x, y);
		// Packing after setLocation sizes the window to the content's preferred size and keeps the
		// location just set.
		this.window.pack();
		this.window.setVisible(true);
		ComponentFactory.adjustWindow(this.window);
		onShown();
		// The listener is registered only once the window is visible, and only for mouse events.
		Toolkit.getDefaultToolkit().addAWTEventListener(this.eventListener, AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override
	public void setOpacity(double opacity) {
		this.opacity = opacity;
		
ComponentFactory.setWindowOpacity((Window) window, (float)opacity);
	}

	@Override
	public double getOpacity() {
		return opacity;
	}

	@Override
	public boolean isFocusable() {
		return false;
	}

	@Override
	public void close() {
		super.close();
		this.window.dispose();
		Toolkit.getDefaultToolkit().removeAWTEventListener(this.eventListener);
	}

	static JWindow getWindow(OverlayWindow overlay) {
		return overlay.window;
	}
}
