/*
 * Defers a mouse click: run passes the captured column, table and event to
 * DifferentialColumn.handleClick.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.TableView;

class DifferentialClickTask
	implements Runnable
{
	final DifferentialColumn	column;
	final TableView				table;
	final MouseEvent			event;

	DifferentialClickTask(DifferentialColumn column, TableView table, MouseEvent event)
	{
		this.column = column;
		this.table = table;
		this.event = event;
	}

	@Override
	public void run()
	{
		DifferentialColumn.handleClick(column,table,event);
	}
}
