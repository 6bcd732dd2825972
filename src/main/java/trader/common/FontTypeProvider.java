package trader.common;

import feature.font.FontType;

/**
 * A settings panel whose components take the font of the font type picked in it.
 */
public interface FontTypeProvider {

	FontType getSelectedFontType();
}
