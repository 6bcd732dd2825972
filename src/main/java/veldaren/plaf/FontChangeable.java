package veldaren.plaf;

import feature.font.FontSettings;

/**
 * A component, or the UI of one, that takes a new font.
 */
public interface FontChangeable {

    void fontChanged(FontSettings font);
}
