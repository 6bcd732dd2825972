package veldaren.html;

import java.awt.Color;

/**
 * Style sheet rules for the HTML that the panes show.
 */
public final class HtmlStyles {

	private HtmlStyles() {
	}

	/** The rule that shows links in the color; no color gives the theme's link color. */
	public static String linkColorRule(Color color) {
		return "a { color: " + HtmlUtils.toHex(color) + " } ";
	}
}
