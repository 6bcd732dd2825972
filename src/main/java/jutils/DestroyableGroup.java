package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.ChainPanelListener;

/**
 * Destroys everything added to it when it is destroyed itself; what is added after that is
 * destroyed at once.
 */
public class DestroyableGroup implements ChainPanelListener, Destroyable {

	private final List<ChainPanelListener> members = new ArrayList<ChainPanelListener>();
	private boolean destroyed;

	public void add(ChainPanelListener member) {
		synchronized (members) {
			if (!destroyed) {
				members.add(member);
				return;
			}
		}
		member.destroy();
	}

	public boolean isDestroyed() {
		synchronized (members) {
			return destroyed;
		}
	}

	@Override
	public void destroy() {
		List<ChainPanelListener> copy;
		synchronized (members) {
			destroyed = true;
			copy = new ArrayList<ChainPanelListener>(members);
			members.clear();
		}
		for (ChainPanelListener member : copy) {
			member.destroy();
		}
	}
}
