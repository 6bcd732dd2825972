package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.Disposable;

/**
 * The things a window or setting must destroy when it goes; {@link #destroy()} destroys them in
 * the order they were added and empties the list.
 */
public class DestroyableList implements Disposable {

	private final List<Disposable> items = new ArrayList<Disposable>();

	public void add(Disposable item) {
		items.add(item);
	}

	@Override
	public void destroy() {
		List<Disposable> copy = new ArrayList<Disposable>(items);
		items.clear();
		for (Disposable item : copy) {
			item.destroy();
		}
	}
}
