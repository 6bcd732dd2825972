package feature.slb;

import talrenex.ExecObserver;

/**
 * Tells one observer of the rerate manager that the pending requests changed.
 */
class ExecsChangedTask implements Runnable {

	final SlbRerateMgr owner;
	final ExecObserver observer;

	ExecsChangedTask(SlbRerateMgr owner, ExecObserver observer) {
		this.owner = owner;
		this.observer = observer;
	}

	@Override
	public void run() {
		observer.execsChanged();
	}
}
