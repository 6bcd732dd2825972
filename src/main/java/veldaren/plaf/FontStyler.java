package veldaren.plaf;

import java.awt.Component;
import java.awt.Font;

/**
 * The text style given to a component: for now its font. A styler with no font leaves the
 * component's font as it is.
 */
public class FontStyler {

	private Font font;

	public FontStyler withFont(Font font) {
		this.font = font;
		return this;
	}

	public Font getFont() {
		return font;
	}

	/** Gives the component the style. */
	public void apply(Component component) {
		if (font != null) {
			component.setFont(font);
		}
	}
}
