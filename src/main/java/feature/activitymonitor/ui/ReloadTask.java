/*
 * A Runnable that, when run, calls SummaryModel.reload for the summary model given at
 * construction.
 */
package feature.activitymonitor.ui;

/**
 * Reloads the summary model.
 */
class ReloadTask implements Runnable {
    final SummaryModel owner;

    ReloadTask(final SummaryModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SummaryModel.reload(owner);
    }
}
