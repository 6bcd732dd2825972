/*
 * Row filter for the orders sort model that is bypassed while the main settings report flat view.
 * In flat view every row passes and the row collection comes back unchanged. Otherwise the base
 * filter decides.
 */
package feature.activitymonitor.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.RowCollection;
import jclient.SortableRowModel;
import jclient.TableRow;

import jcolumn.sort.BaseRowFilter;
import jcolumn.sort.PageSorter;

class FlatViewRowFilter extends BaseRowFilter
{
	final OrdersSortModel table;

	FlatViewRowFilter(OrdersSortModel table, SortableRowModel model)
	{
		super(model);
		this.table = table;
	}


	@Override
	protected RowCollection filterRows(RowCollection rows, Map<Long, TableRow> baseRowMap, Map<Long, List<Long>> childRows)
	{
		// The setting is read again on every pass, so switching flat view takes effect on the next
		// filtering without building a new filter.
		if (PageSorter.getMainController().settings().isFlatView())
			return rows;
		return super.filterRows(rows, baseRowMap, childRows);
	}


	@Override
	protected boolean isFiltered(TableRow row, Set<Long> objects)
	{
		boolean group = PageSorter.getMainController().settings().isFlatView();
		return !group ? super.isFiltered(row, objects) : false;
	}
}
