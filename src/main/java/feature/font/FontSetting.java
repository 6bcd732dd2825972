package feature.font;

import jutils.FontInfo;

/**
 * A font set on a column layout.
 */
public class FontSetting {

	private final FontInfo m_info;

	public FontSetting(FontInfo info) {
		m_info = info;
	}

	public FontInfo getInfo() {
		return m_info;
	}
}
