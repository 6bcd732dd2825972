package veldaren.plaf;

import feature.font.FontType;

/**
 * A component that draws in the font of a font type.
 */
public interface FontTypeProvider {

    FontType getFontType();
}
