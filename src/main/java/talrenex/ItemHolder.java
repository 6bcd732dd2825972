package talrenex;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.AppContext;

/**
 * Keeps items by key for the current accounts: when the accounts change, every item is destroyed
 * and forgotten.
 */
class ItemHolder {

	private final Map<Object, Item> items = new LinkedHashMap<Object, Item>();

	ItemHolder() {
		AppContext.getInstance().getAccountManager().addListener(new ItemDisposer(this));
	}

	synchronized Item get(Object key) {
		return items.get(key);
	}

	synchronized void put(Object key, Item item) {
		items.put(key, item);
	}

	static Map<Object, Item> getItems(ItemHolder holder) {
		return holder.items;
	}
}
