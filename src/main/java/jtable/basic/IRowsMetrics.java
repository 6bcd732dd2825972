package jtable.basic;

/**
 * Measures over the rows of a table.
 */
public interface IRowsMetrics {

    /** The range of a column's values: plain numbers, or percentages. */
    enum MetricRange {
        VALUE,
        PCT
    }
}
