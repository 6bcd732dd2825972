package jcolumn.sort;

import jclient.TableRow;

/**
 * Chooses the rows of a table that take part in its sort; the others keep their place at the end.
 */
public interface SortRowFilter {

    boolean accept(TableRow row);
}
