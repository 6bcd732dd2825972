/*
 * Runnable that calls update on the target given at construction.
 */
package elrelin;

class TargetUpdater implements Runnable {
    final UpdatableTarget target;

    TargetUpdater(UpdatableTarget target) { this.target = target; }

    @Override
    public void run() {
        this.target.update();
    }
}
