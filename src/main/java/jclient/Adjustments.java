package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import feature.adjustments.AdjustmentQuery;
import feature.mt.AdjustmentsListener;
import feature.mt.shared.history.AdjustmentSet;

/**
 * The adjustment requests of the history services: a request goes to the server through the
 * client's connection under a new id, and the server's answer comes back through deliver or fail
 * to the listener waiting under that id.
 */
public class Adjustments {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Map<String, AdjustmentsListener> pending = new ConcurrentHashMap<String, AdjustmentsListener>();

    /** @return the id of the request, or null when it could not be sent */
    public String request(AdjustmentQuery query, AdjustmentsListener listener) {
        String requestId = "adj" + NEXT_ID.incrementAndGet();
        pending.put(requestId, listener);
        if (!AppContext.getInstance().send("ADJUSTMENTS " + requestId + " " + query)) {
            pending.remove(requestId);
            return null;
        }
        return requestId;
    }

    /** Drops the request: its answer will be ignored. */
    public void cancel(String requestId) {
        if (pending.remove(requestId) != null) {
            AppContext.getInstance().send("ADJUSTMENTS_CANCEL " + requestId);
        }
    }

    /** The server's answer; null adjustments mean the server has none for the request. */
    public void deliver(String requestId, AdjustmentSet adjustments) {
        AdjustmentsListener listener = pending.remove(requestId);
        if (listener == null) {
            return;
        }
        if (adjustments == null) {
            listener.onNotAvailable(requestId);
        } else {
            listener.onAdjustments(adjustments);
        }
    }

    /** The server could not answer the request. */
    public void fail(String requestId, String message) {
        AdjustmentsListener listener = pending.remove(requestId);
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
