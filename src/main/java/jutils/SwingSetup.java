package jutils;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Swing settings of the whole client: the system's look and feel, smooth text, quick tooltips,
 * and the colors of the client's section headers.
 */
public final class SwingSetup {
	private SwingSetup() {
	}

	public static void init() {
		System.setProperty("awt.useSystemAAFontSettings", "on");
		System.setProperty("swing.aatext", "true");
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			ChartUtils.logError("Cannot set the system look and feel", e);
		}
		ToolTipManager.sharedInstance().setInitialDelay(300);
		// The client's own colors, that the system's look and feel has no key for.
		UIManager.put("SectionHeader.gradientBegin", new java.awt.Color(0xDCE6F0));
		UIManager.put("SectionHeader.gradientEnd", new java.awt.Color(0xF7F9FB));
	}
}
