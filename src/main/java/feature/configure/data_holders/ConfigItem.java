package feature.configure.data_holders;

import java.util.List;

/**
 * A saved list of entries that a {@link ConfigListModel} loads to edit and saves back.
 */
public interface ConfigItem {

	/** The entries in their order. */
	List<ListItem> getListItems();

	/** Replaces the entries with the given ones, in their order. */
	void setListItems(List<ListItem> items);

	/** A new entry that stands for a gap between the entries around it. */
	ListItem createSeparator();
}
