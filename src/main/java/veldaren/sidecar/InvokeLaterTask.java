/*
 * The watcher's throttle timer runs this task, which posts a PendingEventDispatchTask through
 * Dispatcher.invokeLater.
 */
package veldaren.sidecar;

import jutils.Dispatcher;

class InvokeLaterTask implements Runnable {

    InvokeLaterTask(SidecarWindowWatcher owner) {
        this.owner = owner;
    }

    final SidecarWindowWatcher owner;

    @Override
    public void run() {
        Dispatcher.invokeLater(new PendingEventDispatchTask(this));
    }
}
