package feature.font;

import java.awt.Component;
import java.awt.Font;

/**
 * The fonts of the font type that a component is shown in.
 */
public class FontSet {

	private final FontType m_type;

	private FontSet(FontType type) {
		m_type = type;
	}

	public static FontSet of(Component c) {
		return new FontSet(FontManager.getFontTypeOf(c));
	}

	/** The small size, scaled as the font type is. */
	public Font getSmallFont() {
		return m_type.font().deriveFont((float) FontManager.scaledSize(FontManager.SMALL_SIZE, m_type));
	}
}
