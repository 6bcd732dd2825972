package feature.font;

import java.awt.Component;
import java.awt.Font;

/**
 * The font that a window or panel draws its text in.
 */
public class FontSettings {

	public static final String FAMILY_NAME = FontType.DEFAULT_FAMILY;

	public static final Font BASE_FONT = new Font(FontType.DEFAULT_FAMILY, Font.PLAIN, FontType.DEFAULT_SIZE);

	private final Font m_font;

	public FontSettings(Font font) {
		m_font = font;
	}

	/** The settings of the font type of the component or its nearest ancestor that has one. */
	public static FontSettings forComponent(Component c) {
		return new FontSettings(FontManager.getFontTypeOf(c).font());
	}

	public Font getFont() {
		return m_font;
	}
}
