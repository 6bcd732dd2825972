/*
 * Packs the owning dialog first and updates its bounds afterwards, so that updateBounds works on
 * the packed layout.
 */
package veldaren;

class PackAndUpdateTask implements Runnable {
    final ResizableDialog owner;

    PackAndUpdateTask(ResizableDialog dialog2) {
        owner = dialog2;
    }

    @Override
	public void run() {
        owner.pack();
        owner.updateBounds();
    }
}
