package jcolumn.spreadscanner;

import java.awt.event.MouseEvent;

import jtable.basic.BasicTableModel;

public interface ClickActionHandler {

	String handlerName = "ClickActionHandler";
	
	/**
	 * Called for a click on a cell, with the model, the cell's object and the mouse event.
	 */
	void handleClick(BasicTableModel table, Object cellValue, MouseEvent e);
	
}
