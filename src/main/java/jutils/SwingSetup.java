package jutils;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Swing settings of the whole client: the system's look and feel, smooth text, quick tooltips.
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
	}
}
