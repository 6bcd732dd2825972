/*
 * Makes one Adjustments on the first getAdjustments call and returns that same object on every
 * later call.
 */
package jclient;

public class HistoryServices {
    private Adjustments adjustments;

    public Adjustments getAdjustments() {
        if (adjustments == null) {
            adjustments = new Adjustments();
        }
        return adjustments;
    }
}
