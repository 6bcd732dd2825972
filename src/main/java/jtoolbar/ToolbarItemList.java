package jtoolbar;

import java.util.ArrayList;

/**
 * The items of a toolbar, in display order.
 */
public class ToolbarItemList extends ArrayList<ToolbarItem> {

	private static final long serialVersionUID = 1L;

	/** Puts the item at the index. */
	public void insert(int index, ToolbarItem item) {
		add(index, item);
	}
}
