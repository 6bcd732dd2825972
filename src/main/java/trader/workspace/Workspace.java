/*
 * Bundles a workspace's title, window settings and font settings in final fields set once by the
 * constructor; each getter returns the stored reference itself, not a copy.
 */
package trader.workspace;

import belvalio.WindowsSettings;

import belvalio.FontSettings;

/** A workspace: its title, the windows it opens, and its fonts. */
public class Workspace {
	private final String title;
	private final WindowsSettings windows;
	private final FontSettings fonts;

	/**
	 * No argument is checked, so a null passed here is stored and returned unchanged by its
	 * getter.
	 */
	public Workspace(String title, WindowsSettings windows, FontSettings fonts) {
		this.title = title;
		this.windows = windows;
		this.fonts = fonts;
	}

	public String getTitle() {
		return title;
	}

	public WindowsSettings getWindowsSettings() {
		return windows;
	}

	public FontSettings getFontSettings() {
		return fonts;
	}
}
