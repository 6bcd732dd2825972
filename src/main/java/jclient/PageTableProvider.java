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

	public OrderPanelType getPanelType() {
		return panelType;
	}

	/** The pages with their tables, as they are now; built afresh on each call. */
	public Map<BasePage, InteractiveTable> getTables() {
		return createTableMap();
	}

	protected abstract Map<BasePage, InteractiveTable> createTableMap();
}
