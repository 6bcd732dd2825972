package feature.volatilitylab.ui;

import java.awt.Color;
import java.util.List;

import javax.swing.event.ListDataListener;

/**
 * The items that a selection panel offers, which of them are selected, and how each is drawn.
 * An item's state counts from 0 (unselected) to getStateCount() - 1.
 *
 * @param <T> the items
 */
public interface ItemListModel<T> {

	String getTitle();

	List<T> getItems();

	List<T> getSelection();

	void setSelected(T item, boolean selected);

	boolean isSelectable(T item);

	int getState(T item);

	int getStateCount();

	List<T> sortItems(List<T> items);

	Color getColor(T item);

	void addListDataListener(ListDataListener listener);

	void removeListDataListener(ListDataListener listener);
}
