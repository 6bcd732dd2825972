package jtable.basic;

/**
 * A column of a table.
 */
public interface IColumn {

    /** Whether a cell of the column may keep the frozen (stale data) background. */
    public enum CellColoringRule {
        NONE,
        FROZEN_BG_ALLOWED,
        DELAYED_FROZEN_BG_ALLOWED
    }

    /** Whether the column takes part when the visitor visits the row. */
    boolean acceptsRow(Object visitor, Object row);
}
