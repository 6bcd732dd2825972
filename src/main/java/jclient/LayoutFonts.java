package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import jcolumn.Layout;

/**
 * The fonts of the column layouts, as applied to each layout.
 */
public class LayoutFonts {
    private final Map<Layout, Object> fonts = new LinkedHashMap<>();

    public void apply(Layout layout, Object font) {
        fonts.put(layout, font);
    }
}
