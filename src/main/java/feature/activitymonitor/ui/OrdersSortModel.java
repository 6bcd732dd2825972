/*
 * Sorter for the orders table. Rows are compared with an OrderSortComparator, column indexes
 * resolve against the ORDERS column registry, and row filtering goes through FlatViewRowFilter. On
 * each sort change the base handling runs first, then the owning table's sortChangedTask is queued
 * on the event thread.
 */
package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

import jclient.SortableRowModel;

import jcolumn.Column;
import jcolumn.ColumnRegistry;
import jcolumn.sort.SortComparator;
import jcolumn.sort.SortRowFilter;
import jcolumn.sort.PageSorter;

import jtable.basic.InteractiveTable;

/** Sort logic for the orders table */
public final class OrdersSortModel extends PageSorter
{
	final OrdersActivityTable ordersTable;

	OrdersSortModel(OrdersActivityTable ordersTable, SortableRowModel model, InteractiveTable interactive)
	{
		super(model, interactive);
		this.ordersTable = ordersTable;
	}

	@Override
	public void onModelReset()
	{
	}

	@Override
	protected SortComparator createComparator()
	{
		return new OrderSortComparator(getRowModel());
	}
	
	/** Override to provide additional logic on change of sort state */
	@Override
	public void onSortChanged()
	{
		super.onSortChanged();
		// invokeLater defers the task until the current event has finished, so it runs after the
		// base sort handling has completed.
		SwingUtilities.invokeLater(this.ordersTable.sortChangedTask);
	}

	@Override
	protected Column columnAt(int column)
	{
		// The index must lie within the registry's column list, or List.get throws
		// IndexOutOfBoundsException.
		return ColumnRegistry.ORDERS.getAll().get(column);
	}

	@Override
	protected SortRowFilter createRowFilter()
	{
		return new FlatViewRowFilter(this, getRowModel());
	}
}
