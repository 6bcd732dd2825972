package jclient;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Gives a frame that a feature opens the application's decoration: it goes when closed, and it
 * shows the main window's icons.
 */
public final class FrameDecorator {

	private FrameDecorator() {
	}

	public static void decorate(JFrame frame) {
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		Window main = AppContext.getMainFrame();
		if (main != null && main != frame) {
			frame.setIconImages(main.getIconImages());
		}
	}
}
