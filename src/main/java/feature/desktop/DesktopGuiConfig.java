package feature.desktop;

import java.awt.Color;

/**
 * Colors of the desktop title panels.
 */
public final class DesktopGuiConfig {

	public static final Color BACKGROUND = new Color(0x2B, 0x2B, 0x2B);

	public static final Color FOREGROUND = Color.WHITE;

	private DesktopGuiConfig() {
	}

	/** Selects the tab that the descriptor names, in the window that shows it. */
	public static void selectTab(feature.tabs.TabDescriptor tab) {
		if (tab != null && tab.getContent() != null) {
			tab.getContent().select();
		}
	}
}
