package feature.activitymonitor.ui;

/**
 * A row of an activity table that stands for an account rather than for an order or a position.
 */
interface AccountInfo {
}
