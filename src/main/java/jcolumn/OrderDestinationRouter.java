/*
 * Listens for a destination dialog closing, then asks OrderDestColumn to reload destinations for
 * the stored column, table, model and order.
 */
package jcolumn;

import feature.destination.DestinationDialog;
import feature.destination.DestinationListener;

import jclient.Order;

import jtable.basic.ColumnTable;

import veldaren.table.ColumnTableModel;

class OrderDestinationRouter extends DestinationListener
{
	final OrderDestColumn		owner;
	final ColumnTable			table;
	final ColumnTableModel		tableModel;
	final Order					session;

	OrderDestinationRouter(OrderDestColumn column, ColumnTable table, ColumnTableModel tableModel, Order session)
	{
		this.owner = column;
		this.table = table;
		this.tableModel = tableModel;
		this.session = session;
	}

	@Override
	public void dialogClosed(DestinationDialog dialog)
	{
		// Runs on every close, whatever was chosen in the dialog.
		OrderDestColumn.reloadDestinations(owner, table, tableModel, session);
	}
}
