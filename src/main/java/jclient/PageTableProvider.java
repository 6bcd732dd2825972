package jclient;

import java.util.Map;

import jtable.basic.InteractiveTable;

import trader.order.OrderPanelType;

/**
 * Gives the tables of the pages of one kind of order panel, each page with its table.
 */
public abstract class PageTableProvider {

	private final OrderPanelType panelType;

	protected PageTableProvider(OrderPanelType panelType) {
		this.panelType = panelType;
	}

	protected abstract Map<BasePage, InteractiveTable> createTableMap();
}
