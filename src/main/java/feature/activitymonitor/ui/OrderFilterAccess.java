package feature.activitymonitor.ui;

/**
 * Marks the package constructor of OrderMatchFilter that the order sort uses.
 */
final class OrderFilterAccess {

    private OrderFilterAccess() {
    }
}
