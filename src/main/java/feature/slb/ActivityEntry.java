package feature.slb;

import talrenex.ExecObserver;

/**
 * Tells one observer of the rerate manager that the pending requests changed.
 */
class ActivityEntry implements Runnable {

	final SlbRerateMgr owner;
	final ExecObserver observer;

	ActivityEntry(SlbRerateMgr owner, ExecObserver observer) {
		this.owner = owner;
		this.observer = observer;
	}

	@Override
	public void run() {
		observer.execsChanged();
	}
}
