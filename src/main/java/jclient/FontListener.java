package jclient;

import java.awt.Font;

/**
 * Told when the font of a font type changes. The font manager calls onFontChanged, which hands
 * on to fontChanged; a listener overrides whichever of the two suits it.
 */
public interface FontListener {
    default void onFontChanged(Font font) {
        fontChanged(font);
    }

    default void fontChanged(Font font) {
    }
}
