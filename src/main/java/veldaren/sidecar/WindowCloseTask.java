/*
 * Runnable that, when run, passes the dialog to ComponentFactory.prepare and then refreshes it, in
 * that order.
 */
package veldaren.sidecar;

import trader.common.ComponentFactory;

class WindowCloseTask implements Runnable {
    final SidecarController owner;
    final SidecarDialog window;

    WindowCloseTask(SidecarController owner, SidecarDialog window) {
    	this.owner = owner;
		this.window = window;
	}

	@Override
	public void run() {
		ComponentFactory.prepare(window);
        window.refresh();
	}
}
