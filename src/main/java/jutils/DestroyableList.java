package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.ChainPanelListener;

/**
 * The things a window or setting must destroy when it goes; {@link #destroy()} destroys them in
 * the order they were added and empties the list.
 */
public class DestroyableList implements ChainPanelListener {

	private final List<ChainPanelListener> items = new ArrayList<ChainPanelListener>();

	public void add(ChainPanelListener item) {
		items.add(item);
	}

	@Override
	public void destroy() {
		List<ChainPanelListener> copy = new ArrayList<ChainPanelListener>(items);
		items.clear();
		for (ChainPanelListener item : copy) {
			item.destroy();
		}
	}
}
