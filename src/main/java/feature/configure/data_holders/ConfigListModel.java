package feature.configure.data_holders;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The entries of a settings list while the user arranges them: loaded from a saved list, moved,
 * given separators, and saved back. Hidden entries can be left out of the view.
 */
public class ConfigListModel extends AbstractListModel {

	private static final long serialVersionUID = 1L;

	private final ConfigItem defaults;
	private final List<ListItem> items = new ArrayList<ListItem>();
	private boolean hidingDisabled = true;

	public ConfigListModel(ConfigItem defaults) {
		this.defaults = defaults;
	}

	public ConfigItem getDefaultItems() {
		return defaults;
	}

	public void load(ConfigItem item) {
		items.clear();
		items.addAll(item.getListItems());
		fireContentsChanged(this, 0, Integer.MAX_VALUE);
	}

	public void save(ConfigItem item) {
		item.setListItems(new ArrayList<ListItem>(items));
	}

	private List<ListItem> shown() {
		if (!hidingDisabled) {
			return items;
		}
		List<ListItem> shown = new ArrayList<ListItem>();
		for (ListItem i : items) {
			if (!i.isHidden()) {
				shown.add(i);
			}
		}
		return shown;
	}

	public int getSize() {
		return shown().size();
	}

	public Object getElementAt(int index) {
		return shown().get(index);
	}

	public boolean hasDisabledItems() {
		for (ListItem i : items) {
			if (i.isHidden()) {
				return true;
			}
		}
		return false;
	}

	public boolean isHidingDisabled() {
		return hidingDisabled;
	}

	public void setHidingDisabled(boolean hiding) {
		hidingDisabled = hiding;
		fireContentsChanged(this, 0, Integer.MAX_VALUE);
	}

	/** Swaps the shown entry with the one above it; false when it is the first or none. */
	public boolean moveUp(int index) {
		List<ListItem> shown = shown();
		if (index <= 0 || index >= shown.size()) {
			return false;
		}
		swap(shown.get(index), shown.get(index - 1));
		fireContentsChanged(this, index - 1, index);
		return true;
	}

	/** Swaps the shown entry with the one below it; false when it is the last or none. */
	public boolean moveDown(int index) {
		List<ListItem> shown = shown();
		if (index < 0 || index >= shown.size() - 1) {
			return false;
		}
		swap(shown.get(index), shown.get(index + 1));
		fireContentsChanged(this, index, index + 1);
		return true;
	}

	private void swap(ListItem a, ListItem b) {
		int i = items.indexOf(a);
		int j = items.indexOf(b);
		items.set(i, b);
		items.set(j, a);
	}

	/** Puts a separator below the shown entry at the index. */
	public void insertSeparator(int index) {
		List<ListItem> shown = shown();
		int at = index < 0 || index >= shown.size() ? items.size() : items.indexOf(shown.get(index)) + 1;
		int row = index < 0 || index >= shown.size() ? shown.size() : index + 1;
		items.add(at, defaults.createSeparator());
		fireIntervalAdded(this, row, row);
	}
}
