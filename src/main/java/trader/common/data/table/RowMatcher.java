package trader.common.data.table;

import jclient.TableRow;

/**
 * Finds the row of a table that is looked for.
 */
public interface RowMatcher
{
    boolean matches(TableRow row);
}
