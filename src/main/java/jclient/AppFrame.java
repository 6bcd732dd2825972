package jclient;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import trader.common.ColorScheme;
import trader.common.FrameStyle;

/**
 * A frame of the application, framed by its style and edged in the accent colour of its colour
 * scheme.
 */
public class AppFrame extends JFrame {

	public AppFrame(AppContext context, String title, ColorScheme scheme, FrameStyle style) {
		super(title);
		setResizable(style.isResizable());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		applyColorScheme(scheme);
	}

	/** Edges the frame's content in the scheme's colour. */
	public void applyColorScheme(ColorScheme scheme) {
		getRootPane().setBorder(BorderFactory.createLineBorder(scheme.getColor(), 2));
	}
}
