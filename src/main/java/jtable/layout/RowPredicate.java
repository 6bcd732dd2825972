package jtable.layout;

import jclient.TableRow;

/**
 * Picks the rows of a table, for example the rows a filter lets through.
 */
public interface RowPredicate {

	boolean accept(TableRow row);
}
