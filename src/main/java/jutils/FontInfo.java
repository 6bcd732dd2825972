package jutils;

import java.awt.Font;

/**
 * A font and how many points it lies above (or below) the font it was derived from.
 */
public class FontInfo {

	private final Font m_font;

	private final int m_offset;

	public FontInfo(Font font, int offset) {
		m_font = font;
		m_offset = offset;
	}

	public Font getFont() {
		return m_font;
	}

	public int getOffset() {
		return m_offset;
	}
}
