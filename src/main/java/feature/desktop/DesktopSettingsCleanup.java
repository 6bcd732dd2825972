package feature.desktop;

import java.util.Map;

import jutils.ChartUtils;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

/**
 * Tidies saved desktop settings: windows that name a desktop window which is no longer there
 * leave that group.
 */
public final class DesktopSettingsCleanup {

	private DesktopSettingsCleanup() {
	}

	public static void apply(WindowsSettings windows) {
		Map<String, WindowConfiguration> desktops = DesktopWindows.getDesktopWindowsByKey(windows);
		for (WindowConfiguration wc : windows.getAllWindows()) {
			String key = wc.getGroupKey();
			if (ChartUtils.isNotEmpty(key) && !desktops.containsKey(key)) {
				wc.setGroupKey(null);
			}
		}
	}
}
