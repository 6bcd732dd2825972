package feature.spreadscanner;

import java.awt.Frame;

import belvalio.WindowConfiguration;

import trader.common.tag.ChainTags;
import trader.tab.TabPage;

/**
 * Finds the spread lab windows: those of the spread analyzer's window type.
 */
public final class SpreadLabWindows {

	private SpreadLabWindows() {
	}

	public static boolean isSpreadLabWindow(WindowConfiguration config) {
		return config != null && ChainTags.SPREAD_ANALYZER.getKey().equals(config.getType());
	}

	/** The visible spread lab window, or null when none is open. */
	public static TabPage findOpenFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isVisible()
					&& isSpreadLabWindow(((TabPage) frame).getWindowConfiguration())) {
				return (TabPage) frame;
			}
		}
		return null;
	}
}
