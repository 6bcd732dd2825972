package jclient;

/**
 * The session's hold on its adjustment requests.
 */
public class AdjustmentRequests {

    /** Drops an adjustment request: the history services ignore its answer. */
    public void cancel(String requestId) {
        AppContext.getInstance().getHistoryServices().getAdjustments().cancel(requestId);
    }
}
