/*
 * Filled once at construction with eight id-to-width pairs; get(22) yields 44, and ids not listed
 * yield null.
 */
package feature.optionselector;

import java.util.HashMap;

/**
 * Fixed sizes keyed by column id.
 */
final class ColumnWidthMap extends HashMap<Integer, Integer> {
    ColumnWidthMap() {
        put(4, 64);
        put(5, 64);
        put(22, 44);
        put(23, 44);
        put(38, 43);
        put(2, 64);
        put(360, 15);
        put(358, 15);
    }
}
