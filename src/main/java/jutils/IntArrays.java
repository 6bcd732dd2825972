package jutils;

import com.ib.support.indicator.LineStyle;

/**
 * Conversions of int arrays.
 */
public final class IntArrays {

    private IntArrays() {
    }

    public static Integer[] convert(int[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = Integer.valueOf(values[i]);
        }
        return result;
    }

    /** The indexes of the outputs drawn with a line, that is whose style is not NONE. */
    public static int[] convert(LineStyle[] styles) {
        int count = 0;
        for (LineStyle style : styles) {
            if (!style.isNone()) {
                count++;
            }
        }
        int[] result = new int[count];
        count = 0;
        for (int i = 0; i < styles.length; i++) {
            if (!styles[i].isNone()) {
                result[count++] = i;
            }
        }
        return result;
    }
}
