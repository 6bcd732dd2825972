package veldaren.wintab;

import java.awt.Font;

import jclient.FontListener;

/**
 * Font listener whose subclasses override what they need: a font change reaches fontChanged
 * unless onFontChanged itself is overridden.
 */
public abstract class FontChangeAdapter implements FontListener {

    @Override
    public void onFontChanged(Font font) {
        fontChanged(font);
    }

    /** Called with the new font; does nothing unless overridden. */
    public void fontChanged(Font font) {
    }
}
