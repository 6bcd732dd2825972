package feature.watchlist;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.common.db.DataEvent;
import feature.common.db.DataListener;

import ji18n.Language;

import jcolumn.ArLayout;
import jcolumn.Layout;

import jutils.Dispatcher;

/**
 * The watchlists of the client, in the order they were added; names are unique. Listeners hear
 * of each watchlist added.
 */
public class WatchlistDatabase {

	/** Where a watchlist is kept: with the window's layout, or shared by all windows. */
	public enum Storage {
		DEFAULT, GLOBAL
	}

	private final List<Watchlist> watchlists = new ArrayList<Watchlist>();
	private final List<DataListener<Watchlist>> listeners = new CopyOnWriteArrayList<DataListener<Watchlist>>();

	/** The name, or the name with the first number that no watchlist has: "Watchlist", "Watchlist 2", ... */
	public synchronized String nextName(String base) {
		String name = base;
		for (int n = 2; find(name) != null; n++) {
			name = base + " " + n;
		}
		return name;
	}

	/**
	 * Adds the watchlist, or, for one the store holds already (renamed, say), only tells the
	 * listeners.
	 */
	public void add(Watchlist watchlist) {
		synchronized (this) {
			if (!watchlists.contains(watchlist)) {
				// A new watchlist is known by its place in the store (see WatchlistSidecarAdapter).
				if (watchlist.getContent().getWatchlistId() < 0) {
					watchlist.getContent().setWatchlistId(watchlists.size());
				}
				watchlists.add(watchlist);
			}
		}
		DataEvent<Watchlist> event = new DataEvent<Watchlist>(watchlist);
		for (DataListener<Watchlist> l : listeners) {
			l.onDataChanged(event);
		}
	}

	/** The watchlist with the name, or null. */
	public synchronized Watchlist find(String name) {
		for (Watchlist w : watchlists) {
			if (w.getName() != null && w.getName().equals(name)) {
				return w;
			}
		}
		return null;
	}

	/** The watchlists kept in the storage: GLOBAL holds every watchlist of the store. */
	public synchronized List<Watchlist> getWatchlists(Storage storage) {
		List<Watchlist> found = new ArrayList<Watchlist>();
		for (Watchlist w : watchlists) {
			if (storage == Storage.GLOBAL || w.getContent().getStorage() == storage) {
				found.add(w);
			}
		}
		return found;
	}

	/** The watchlist at the place, or null. */
	public synchronized Watchlist getAt(int index) {
		return index >= 0 && index < watchlists.size() ? watchlists.get(index) : null;
	}

	/** The watchlist with the key, or null. */
	public synchronized Watchlist get(Integer key) {
		for (Watchlist w : watchlists) {
			if (key.equals(w.getKey())) {
				return w;
			}
		}
		return null;
	}

	/** Whether the watchlist's name is set and no other watchlist has it; the user is told when not. */
	public boolean validate(Watchlist watchlist, Component panel) {
		String name = watchlist.getName();
		Watchlist other = find(name);
		boolean valid = name != null && name.trim().length() > 0 && (other == null || other == watchlist);
		if (!valid) {
			Dispatcher.showMessage(panel, Language.get("Watchlist_duplicate_name"));
		}
		return valid;
	}

	/** The store of the client's watchlists, which also answers where their layouts are kept and used. */
	static WatchlistDatabase getContext() {
		return WatchlistManager.getInstance().getStore();
	}

	/** The layouts the watchlists are shown with. */
	ArLayout getLayoutStore() {
		return WatchlistManager.getInstance().getLayoutMgr();
	}

	/** What tells whether a layout is still used: the watchlists of this store. */
	WatchlistDatabase getLayoutUsage() {
		return this;
	}

	/** Whether a watchlist of this store is shown with the layout. */
	synchronized boolean isUsed(Layout layout) {
		for (Watchlist w : watchlists) {
			if (layout != null && layout.getName() != null && layout.getName().equals(w.getContent().getLayout())) {
				return true;
			}
		}
		return false;
	}

	public void addListener(DataListener<Watchlist> l) {
		listeners.add(l);
	}

	public void removeListener(DataListener<Watchlist> l) {
		listeners.remove(l);
	}
}
