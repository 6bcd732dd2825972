package feature.font;

import java.awt.Component;
import java.awt.Font;

/**
 * Gives the fonts of one font type.
 */
public class FontProvider {

	private final FontType m_type;

	private FontProvider(FontType type) {
		m_type = type;
	}

	/** The provider of the font type of the component or its nearest ancestor that has one. */
	public static FontProvider forComponent(Component c) {
		return new FontProvider(FontManager.getFontTypeOf(c));
	}

	public static Font fontFor(FontType type) {
		return type.font();
	}

	public Font getLabelFont() {
		return m_type.font();
	}
}
