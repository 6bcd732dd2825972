package trader.common.data.table;

import jclient.TableRow;

/**
 * Chooses the rows of a table that an operation applies to.
 */
public interface RowPredicate
{
    boolean accepts(TableRow tableRow);
}
