/*
 * Gives one change reporter, created on the first request and then reused, and one order filter,
 * created with the object.
 */
package jclient;

public class OrderServices {
    private ChangeReporter changeReporter;
    private final feature.slb.OrderFilter orderFilter = new feature.slb.OrderFilter();

    public ChangeReporter getChangeReporter() {
        if (changeReporter == null) {
            changeReporter = new ChangeReporter();
        }
        return changeReporter;
    }

    public feature.slb.OrderFilter getOrderFilter() {
        return orderFilter;
    }
}
