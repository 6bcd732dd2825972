package jcolumn.spreadscanner;

import jutils.ChartUtils;

/**
 * How a spread scanner column shows its numbers: as amounts with two decimals, or as percentages.
 */
public enum ColumnValueFormatter {
    AMOUNT {
        @Override
        public String format(double value) {
            return ChartUtils.isValid(value) ? String.format("%.2f", value) : "";
        }
    },
    PCT {
        /** A fraction shown as a percentage: 0.425 shows as 42.5%. */
        @Override
        public String format(double value) {
            return ChartUtils.isValid(value) ? ChartUtils.formatPercent(value) : "";
        }
    };

    /** The text of the value; empty for none (Double.MAX_VALUE). */
    public abstract String format(double value);
}
