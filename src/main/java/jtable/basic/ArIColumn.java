package jtable.basic;

import java.awt.Component;

/**
 * A column of a row table: rows of type R in a model of type M. The column fills the renderer of
 * each of its cells.
 */
public interface ArIColumn<R, M> extends IColumn {

    /** What identifies the table columns made for the columns. */
    public enum IdentifierMethod {
        /** The column itself. */
        COLUMN,
        /** The column's id, as an Integer. */
        COLUMN_ID
    }

    int getColumnId();

    String getHeaderText();

    int getMinWidth();

    boolean isEditable();

    /** Shows the row's cell of this column in the renderer's component. */
    void configureRenderer(M model, R row, Component comp, boolean isSelected, boolean hasFocus);
}
