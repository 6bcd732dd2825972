/*
 * Ends any cell edit in the orders table whenever a mouse button is released on a component this
 * listener is attached to.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableEditStopListener extends MouseAdapter
{
	final OrdersActivityTable table;

	TableEditStopListener(OrdersActivityTable table)
	{
		this.table = table;
	}

	public void mouseReleased(MouseEvent e)
	{
		table.stopCellEditing();
	}
}
