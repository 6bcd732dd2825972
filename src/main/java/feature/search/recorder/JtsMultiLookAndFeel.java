package feature.search.recorder;

import javax.swing.UIManager;

import jutils.ChartUtils;

/**
 * Puts a working look and feel in place when the normal set-up failed: the cross-platform one.
 */
public final class JtsMultiLookAndFeel {
	private JtsMultiLookAndFeel() {
	}

	public static void init() {
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
			ChartUtils.logError("Cannot set the cross-platform look and feel", e);
		}
	}
}
