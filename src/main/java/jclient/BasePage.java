package jclient;

import jtable.basic.InteractiveTable;

/**
 * A page of a window that shows one table, such as a section of a quote matrix.
 */
public class BasePage {
	private final InteractiveTable table;

	public BasePage(InteractiveTable table) {
		this.table = table;
	}

	public InteractiveTable getTable() {
		return table;
	}
}
