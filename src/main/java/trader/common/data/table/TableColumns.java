package trader.common.data.table;

import java.util.List;

import jcolumn.Column;

/**
 * The data columns of a two-sided table, in display order, and the index of the middle column
 * that divides the left side from the right.
 */
public interface TableColumns {
	List<Column> getDataColumns();

	int getMiddleIndex();
}
