package feature.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Measures text in a font.
 */
public final class TextMeasure {

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private TextMeasure() {
	}

	/** The width of the text drawn in the font, in pixels. */
	public static double getWidth(String text, Font font) {
		return font.getStringBounds(text, CONTEXT).getWidth();
	}
}
