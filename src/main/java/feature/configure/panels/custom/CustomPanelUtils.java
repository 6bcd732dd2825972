package feature.configure.panels.custom;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Helpers for the custom panels of windows.
 */
public final class CustomPanelUtils {

	private CustomPanelUtils() {
	}

	/** Ties the panel to the window: the panel is refreshed each time the window is activated. */
	public static void attach(Window window, final CustomPanel panel) {
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				panel.refresh();
			}
		});
	}
}
