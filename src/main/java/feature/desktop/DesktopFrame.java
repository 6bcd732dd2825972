package feature.desktop;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

/**
 * The top-level frame that shows a desktop window, or hosts a window that stands outside one.
 */
public interface DesktopFrame {

	Window getWindow();

	JRootPane getRootPane();

	/** The frame as a JFrame; null when it is a dialog. */
	default JFrame getFrame() {
		Window w = getWindow();
		return w instanceof JFrame ? (JFrame) w : null;
	}

	/** The window of the frame, as the windows related to it are compared with it. */
	default Window getFrameWindow() {
		return getWindow();
	}

	/** The component that moves and sizes with the frame. */
	default Component getComponent() {
		return getWindow();
	}

	/** Whether the frame is the active window. */
	default boolean isFrameActive() {
		Window w = getWindow();
		return w != null && w.isActive();
	}

	/** The frame that is the given window. */
	static DesktopFrame of(final Window window) {
		return new DesktopFrame() {
			@Override
			public Window getWindow() {
				return window;
			}

			@Override
			public JRootPane getRootPane() {
				return window instanceof RootPaneContainer ? ((RootPaneContainer) window).getRootPane() : null;
			}
		};
	}
}
