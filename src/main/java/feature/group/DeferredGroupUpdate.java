package feature.group;

/** Runnable that triggers the pending update of a {@link GroupEventListeners}. */
class DeferredGroupUpdate implements Runnable {
    final GroupEventListeners target;

    /**
     * Create the update for a given target.
     *
     * @param target the set to update
     */
    DeferredGroupUpdate(GroupEventListeners target) {
        // Only stores the target; nothing is updated until run is called.
        this.target = target;
    }

    /** Run the update. */
    @Override
    public void run() {
        GroupEventListeners.runUpdate(target);
    }
}
