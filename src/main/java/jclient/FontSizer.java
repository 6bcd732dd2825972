package jclient;

import java.awt.Dimension;

import feature.font.FontManager;
import feature.font.FontType;
import jutils.FontScale;

/** Sizes windows for their fonts: a size laid out for a font type's initial font, scaled to its current one. */
public class FontSizer {

    /** The size scaled by how far the font type's font is from its initial size; the size itself without a font type. */
    public Dimension computeSize(Object frame, Object fontType, Object value3) {
        Dimension size = (Dimension) value3;
        if (!(fontType instanceof FontType)) {
            return new Dimension(size);
        }
        FontScale scale = FontManager.computeTypeScale((FontType) fontType, 0);
        return new Dimension(Math.round(size.width * scale.getWidthScale()),
                Math.round(size.height * scale.getHeightScale()));
    }
}
