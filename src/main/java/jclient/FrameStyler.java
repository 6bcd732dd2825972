package jclient;

import java.awt.Window;

import javax.swing.JFrame;

/** Gives a tool window of the client the look of the client's windows: the main window's icons. */
public final class FrameStyler {

	private FrameStyler() {
	}

	public static void apply(JFrame frame) {
		Window main = AppContext.getMainFrame();
		if (main != null && main != frame) {
			frame.setIconImages(main.getIconImages());
		}
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
}
