package jcolumn;

import jtable.row.RowContainer;

/**
 * A row whose data is still to come; a click on it opens what it waits for in its container.
 */
public interface Pending {

    void open(RowContainer container);
}
