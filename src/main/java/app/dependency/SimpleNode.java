package app.dependency;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named dependency on other dependencies: ready when all of them are, failed as soon as one
 * fails. A node without children is ready.
 */
public class SimpleNode extends DependencyItem {

	private final String name;
	private final List<DependencyItem> children = new CopyOnWriteArrayList<DependencyItem>();
	private final UpdateListener childListener = new UpdateListener() {
		@Override
		public void onUpdate(StatusEvent event) {
			fireUpdate();
		}
	};

	public SimpleNode(String name) {
		this.name = name;
	}

	public void add(DependencyItem child) {
		children.add(child);
		child.addListener(childListener);
	}

	@Override
	public int getState() {
		boolean ready = true;
		for (DependencyItem child : children) {
			int state = child.getState();
			if (state == DependencyState.FAILED) {
				return DependencyState.FAILED;
			}
			ready &= state == DependencyState.READY;
		}
		return ready ? DependencyState.READY : DependencyState.PENDING;
	}

	@Override
	public String getCause() {
		for (DependencyItem child : children) {
			if (child.getState() == DependencyState.FAILED) {
				return name + ": " + child.getCause();
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
