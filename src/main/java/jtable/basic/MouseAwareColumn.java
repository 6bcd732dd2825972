package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column whose cells take the mouse: the table hands it the events over its cells and the
 * clicks on them.
 */
public interface MouseAwareColumn {

    void handleMouseEvent(RowHeaderTable table, boolean isRowHeader, Object row, MouseEvent event);

    /** Whether the column handled a click on the row's cell. */
    boolean handleClick(Object row);

    boolean handleClickEvent(Object row, MouseEvent event);
}
