package veldaren.sidecar;

/**
 * Clears the pending-show flag and hides the sidecar while its window is active.
 */
class ActivationCheckTask implements Runnable {
	final SidecarController owner;
	ActivationCheckTask(SidecarController owner) {
		this.owner=owner;
	}
	@Override
	public void run() {
		// Cleared before the active check, so the flag is reset even when the sidecar stays shown.
		SidecarController.setPendingShow(owner, false);
		if(!SidecarDialog.swapped)
			if(!SidecarController.getWindow(owner).isActive())
				return;
		owner.hide();
	}
}
