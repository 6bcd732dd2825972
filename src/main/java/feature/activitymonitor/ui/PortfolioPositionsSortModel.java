/*
 * Sorter for the portfolio positions table. It keeps the base sorting and replaces only the type
 * filter, with a RowTypeChecker over the same row model.
 */
package feature.activitymonitor.ui;

import jclient.SortableRowModel;

import jcolumn.sort.RowTypeChecker;
import jcolumn.sort.SortRowFilter;
import jcolumn.sort.PageSorter;

import jtable.basic.InteractiveTable;

class PortfolioPositionsSortModel extends PageSorter
{
	final PortfolioPositionsTable table;

	PortfolioPositionsSortModel(PortfolioPositionsTable table, SortableRowModel model, InteractiveTable interactive)
	{
		super(model, interactive);
		this.table = table;
	}

	@Override
	protected SortRowFilter createTypeFilter()
	{
		return new RowTypeChecker(getRowModel());
	}
}
