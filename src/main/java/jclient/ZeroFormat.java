/*
 * Formats whole numbers with grouping and no fraction digits, e.g. 1234567 as "1,234,567".
 */
package jclient;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * A whole-number format that shows zero as an empty text.
 */
class ZeroFormat extends DecimalFormat {

    ZeroFormat() {
        super("#,##0");
    }

    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition position) {
        // Only an exact zero is skipped, so 0.4 still shows as "0" after rounding; for zero the
        // buffer comes back unchanged.
        return number == 0 ? result : super.format(number, result, position);
    }

    @Override
    public StringBuffer format(long number, StringBuffer result, FieldPosition position) {
        return number == 0 ? result : super.format(number, result, position);
    }
}
