package jtable.basic;

import java.awt.Rectangle;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

/**
 * A table that shows overlines above its rows of type R.
 */
public interface OverlineHost<R> {

    /** The model of an overline type, or null when the table shows no such overline. */
    OverlineModel<R> createOverlineModel(OverlineDataType type);

    void removeOverline(OverlineDataType type);

    void setOverline(R row, OverlineDataType type, boolean enabled);

    RowDataSource<R> getRowDataSource();

    /** The bounds of a whole row, where its overline is painted. */
    Rectangle rowRect(int row);
}
