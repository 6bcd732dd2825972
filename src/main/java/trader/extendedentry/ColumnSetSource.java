package trader.extendedentry;

import java.util.Set;

import jcolumn.Column;

/**
 * Gives a set of columns, collected anew each time.
 */
public interface ColumnSetSource {

	Set<Column> getColumns();
}
