package jtoolbar;

import java.util.ArrayList;
import java.util.List;

import feature.configure.data_holders.ConfigItem;
import feature.configure.data_holders.ListItem;

/**
 * The items of a toolbar, in display order.
 */
public class ToolbarItemList extends ArrayList<ToolbarItem> implements ConfigItem {

	private static final long serialVersionUID = 1L;

	/** Puts the item at the index. */
	public void insert(int index, ToolbarItem item) {
		add(index, item);
	}

	public List<ListItem> getListItems() {
		return new ArrayList<ListItem>(this);
	}

	public void setListItems(List<ListItem> items) {
		clear();
		for (ListItem item : items) {
			add((ToolbarItem) item);
		}
	}

	public ListItem createSeparator() {
		return SeparatorItem.create();
	}
}
