package feature.watchlist;

/**
 * Shows the view of the sidecar's source page.
 */
class ViewShowTask implements Runnable {
    final WatchlistSidecar sidecar;

    /**
     * Instantiates a new view show task.
     *
     * @param sidecarDialog
     *            the sidecar
     */
    ViewShowTask(WatchlistSidecar sidecarDialog) {
        sidecar = sidecarDialog;
    }

    public void run() {
        // The source is read when the task runs, not when it is created.
        sidecar.getSource().getPage().getView().show();
    }
}
