package feature.font.ui;

import java.awt.Color;

/**
 * How an antialias toggle looks and whether it can be used.
 */
public class AntialiasOptions {

	private Color foreground;
	private boolean enabled = true;

	public AntialiasOptions foreground(Color color) {
		this.foreground = color;
		return this;
	}

	public AntialiasOptions enabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public Color getForeground() {
		return foreground;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
