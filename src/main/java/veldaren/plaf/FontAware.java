package veldaren.plaf;

import feature.font.BladeFontAdapter;
import feature.font.FontChangeEvent;
import feature.font.FontSettings;

/**
 * Content that takes its font from the blade panel holding it. Content overrides either
 * setFontAdapter, to use the adapter itself, or applyFont, to take the adapter's font.
 */
public interface FontAware {

    default void setFontAdapter(BladeFontAdapter adapter) {
        fontChanged(new FontChangeEvent(adapter, adapter.getFont()));
    }

    /** The holder's font changed; content takes the new font unless it reads its font elsewhere. */
    default void fontChanged(FontChangeEvent event) {
        applyFont(new FontSettings(event.getFont()));
    }

    /** Takes the font; content that overrides setFontAdapter has no use for it. */
    default void applyFont(FontSettings font) {
    }
}
