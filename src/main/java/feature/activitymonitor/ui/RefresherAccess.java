package feature.activitymonitor.ui;

/**
 * Marks the package constructor of DelayedRefresher that the portfolio table uses.
 */
final class RefresherAccess {

    private RefresherAccess() {
    }
}
