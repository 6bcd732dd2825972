/*
 * Defines what a sortable, filterable row view must offer. That is its model, filter, row and
 * column comparator chains, column and common-value lookups, its sorted, read-only and editable
 * state, and refresh and reset.
 */
package elrelin;

public interface SorterHost {
    Model getModel();

    RowFilter getFilter();

    ComparatorChain<DerivativeRow> getRows();

    ComparatorChain<DerivativeRow> getColumns();

    boolean hasColumn(ColumnIdEnum col);

    ICommonFieldsSupport.CommonByValue getCommonValue(ColumnIdEnum col, Object value);

    boolean isSorted();

    boolean isReadOnly();

    boolean isEditable();

    void refresh();

    void reset();
}
