package feature.group;

/** Runnable that triggers the pending update of a {@link Workspace2}. */
class DeferredGroupUpdate implements Runnable {
    final Workspace2 target;

    /**
     * Create the update for a given target.
     *
     * @param target the set to update
     */
    DeferredGroupUpdate(Workspace2 target) {
        // Only stores the target; nothing is updated until run is called.
        this.target = target;
    }

    /** Run the update. */
    @Override
    public void run() {
        Workspace2.runUpdate(target);
    }
}
