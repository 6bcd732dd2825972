package feature.desktop;

import java.awt.Color;

import pelbetec.selection.SelectionEvent;
import trader.workspace.predefined.bundle.TabBundle;

/**
 * Colors of the desktop title panels, and the desktop that such a panel offers.
 */
public final class DesktopGuiConfig {

	public static final Color BACKGROUND = new Color(0x2B, 0x2B, 0x2B);

	public static final Color FOREGROUND = Color.WHITE;

	/** The desktop that the title panel offers to install (open). */
	private final TabBundle bundle;

	public DesktopGuiConfig(TabBundle bundle) {
		this.bundle = bundle;
	}

	/** Opens the desktop as a new desktop window. */
	void install() {
		DesktopWindows.openDesktop(bundle, SelectionEvent.NONE);
	}

	/** Selects the tab that the descriptor names, in the window that shows it. */
	public static void selectTab(feature.tabs.TabDescriptor tab) {
		if (tab != null && tab.getContent() != null) {
			tab.getContent().select();
		}
	}
}
