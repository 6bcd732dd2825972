/*
 * Runnable that asks the owning table to repaint when it runs.
 */
package veldaren;

class RepaintTask implements Runnable {
    final TmgrTable owner;

    RepaintTask(TmgrTable tmgrTable) {
        owner = tmgrTable;
    }

    @Override
	public void run() {
        owner.repaint();
    }

}
