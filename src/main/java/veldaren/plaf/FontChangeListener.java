package veldaren.plaf;

import feature.font.FontSettings;

/**
 * A component, or the UI of one, that follows the font settings it is given.
 */
public interface FontChangeListener {

    void onFontChanged(FontSettings font);
}
