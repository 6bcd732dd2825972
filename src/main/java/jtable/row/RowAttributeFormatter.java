/*
 * Interface that turns a RowAttribute into its display string.
 */
package jtable.row;

public interface RowAttributeFormatter {
    String format(RowAttribute rowAttribute);
}
