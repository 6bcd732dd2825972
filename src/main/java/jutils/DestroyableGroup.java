package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.Disposable;

/**
 * Destroys everything added to it when it is destroyed itself; what is added after that is
 * destroyed at once.
 */
public class DestroyableGroup implements Disposable, Destroyable {

	private final List<Disposable> members = new ArrayList<Disposable>();
	private boolean destroyed;

	public void add(Disposable member) {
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
		List<Disposable> copy;
		synchronized (members) {
			destroyed = true;
			copy = new ArrayList<Disposable>(members);
			members.clear();
		}
		for (Disposable member : copy) {
			member.destroy();
		}
	}
}
