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
}
