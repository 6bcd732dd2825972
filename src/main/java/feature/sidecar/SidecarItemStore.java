package feature.sidecar;

import feature.common.db.DataListener;

import java.util.List;

import trader.common.tag.ChainTag;

/**
 * Represents a list of items, being used by a sidecar panel
 * @param <D> The item type
 * @param <I> The item key type
 */
public interface SidecarItemStore<W extends SidecarFrame<D,I>, D extends SidecarItem<I>, I>
{

	/**
	 * W is the sidecar frame type the store is shown in.
	 */
	List<D> getItems();
	boolean isEmpty2();
	/**
	 * Accepts either a name or a key. Returns null when nothing matches.
	 */
	D findItem(String nameOrKey);
	
	boolean contains(D item);
	/**
	 * Used by SimpleAddPanel, which lets the store build the item from the name alone.
	 */
	void addItem(String name);
	void addItem(D item);
	/**
	 * Adds the item when it is valid for the panel it was picked in.
	 */
	default void addItem(D item, SidecarPanel<W, D, I> container)
	{
		if (isValidFor(item, container))
			addItem(item);
	}
	/**
	 * Checks if an item is valid for use in the given panel.
	 * @return true if valid
	 */
	boolean isValidFor(D item, SidecarPanel<W, D, I> container);
	boolean isValidForEdit(D item, SidecarPanel<W, D, I> container);
	
	void addListener(DataListener<D> listener);
	void removeListener(DataListener<D> listener);
	
	ChainTag getTitleTag();
	ChainTag getAddTag();
	/**
	 * Formatted with the entered name as its only argument.
	 */
	ChainTag getDuplicateMessage();
	ChainTag getInvalidMessage();
	ChainTag getEmptyMessage();
	ChainTag getHeaderTag();
	ChainTag getPromptTag();
	
	D createItem();
	void removeItem(D item);
	/**
	 * @return The item currently selected or edited by the panel user
	 */
	D getSelected();
	
	/**
	 * @return true if new items can be created in this store
	 */
	boolean canAdd();
	
	boolean canRemove();
	boolean canEdit();
}
