package veldaren.plaf;

import feature.font.BladeFontAdapter;

/**
 * Content that takes its font from the blade panel holding it.
 */
public interface FontAware {

    void setFontAdapter(BladeFontAdapter adapter);
}
