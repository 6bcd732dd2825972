package jcolumn;

/**
 * A row that shows a marker before its text, such as "+" or "-" for a row that opens and closes
 * the rows under it.
 */
public interface MarkedRow {
    String getSignMarker();
}
