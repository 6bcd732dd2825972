package jclient;

import jcolumn.Layout;

import jtable.basic.BaseTableModel;
import jtable.layout.LayoutTableOptions;

/**
 * Table model of the rows a {@link CustomTable} shows in the columns of a layout. The model shows
 * all its rows on one page, page 0.
 */
public abstract class CustomTableModel extends BaseTableModel implements PageModel {

	protected CustomTableModel(Layout layout) {
		super(layout, LayoutTableOptions.DEFAULT, false);
	}

	@Override
	public int currentPage() {
		return 0;
	}
}
