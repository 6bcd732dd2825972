package jmarketrules;

import jutils.ChartUtils;

/**
 * Formats quote sizes for display.
 */
public final class SizeFormatter {

    private SizeFormatter() {
    }

    public static String format(int size) {
        return ChartUtils.formatInteger(size);
    }
}
