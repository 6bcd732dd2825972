/*
 * Deferred check queued when activation moves to no Java window: if neither the sidecar dialog nor
 * the main window is active by then, the sidecar is unpinned and scanner selections are cleared.
 */
package veldaren.sidecar;

class ModalCloseTask implements Runnable {
    ModalCloseTask(SidecarWindowWatcher owner) {
        this.owner = owner;
    }

    final SidecarWindowWatcher owner;

    @Override
    public void run() {
        // Checking at run time rather than at queue time lets an activation that arrived in
        // between cancel the reset.
        if (SidecarWindowWatcher.hostOf(owner).isActive() || SidecarWindowWatcher.windowOf(owner).isActive()) return;
        SidecarWindowWatcher.controllerOf(owner).setPinned(false);
        SidecarWindowWatcher.clearSelectionsOf(owner);
    }
}
