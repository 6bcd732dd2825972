/*
 * Runnable that refreshes its owning RollOrderPanel through the static RollOrderPanel.refresh when
 * executed.
 */
package feature.combo.roll;

final class OwnerRefreshTask implements Runnable {

    private final RollOrderPanel owner;

    OwnerRefreshTask(RollOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RollOrderPanel.refresh(owner);
    }
}
