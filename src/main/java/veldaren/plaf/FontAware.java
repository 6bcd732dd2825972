package veldaren.plaf;

import feature.font.BladeFontAdapter;
import feature.font.FontSettings;

/**
 * Content that takes its font from the blade panel holding it. Content overrides either
 * setFontAdapter, to use the adapter itself, or applyFont, to take the adapter's font.
 */
public interface FontAware {

    default void setFontAdapter(BladeFontAdapter adapter) {
        applyFont(new FontSettings(adapter.getFont()));
    }

    /** Takes the font; content that overrides setFontAdapter has no use for it. */
    default void applyFont(FontSettings font) {
    }
}
