package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import feature.adjustments.AdjustmentQuery;
import feature.mt.AdjustmentsListener;
import feature.mt.shared.history.AdjustmentRecord;
import feature.mt.shared.history.AdjustmentSet;
import feature.mt.shared.history.DividendRecord;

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
        AppContext.getInstance().getConnection().expect(requestId, answer);
        if (!AppContext.getInstance().send(new Wire(requestId, query))) {
            pending.remove(requestId);
            return null;
        }
        return requestId;
    }

    /** Drops the request: its answer will be ignored. */
    public void cancel(String requestId) {
        pending.remove(requestId);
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

    /**
     * The server's answer (6040=241 under the request's id in 6556): each adjustment starts with
     * its day (6310, yyyyMMdd); a dividend has its amount (6311), currency (15) and payment type
     * (6312); an adjustment without an amount is a regular one. 58 tells why there is no answer.
     */
    private final jfix.Handler answer = new jfix.Handler() {
        public void handle(jfix.Message message) {
            String id = null;
            String error = null;
            List<DividendRecord> dividends = new ArrayList<DividendRecord>();
            List<AdjustmentRecord> regular = new ArrayList<AdjustmentRecord>();
            Map<Integer, String> record = new HashMap<Integer, String>();
            for (jfix.MessageReader reader = new jfix.MessageReader(message.getBody()); reader.hasNext();) {
                jfix.FixField field = reader.next();
                if (field.getTag() == 6556) {
                    id = field.getValue();
                } else if (field.getTag() == 58) {
                    error = field.getValue();
                } else if (field.getTag() == 6310) {
                    addRecord(record, dividends, regular);
                }
                record.put(field.getTag(), field.getValue());
            }
            addRecord(record, dividends, regular);
            if (id == null) {
                return;
            }
            if (error != null) {
                fail(id, error);
            } else {
                deliver(id, new AdjustmentSet(dividends, regular));
            }
        }
    };

    /** Adds the adjustment read so far, if any, as a dividend (one with an amount) or a regular one. */
    private static void addRecord(Map<Integer, String> record, List<DividendRecord> dividends, List<AdjustmentRecord> regular) {
        if (record.containsKey(6311)) {
            dividends.add(new DividendRecord(record.get(6310), record.get(6311), record.get(15), record.get(6312)));
        } else if (record.containsKey(6310)) {
            regular.add(new AdjustmentRecord(record.get(6310), null));
        }
        record.clear();
    }

    /** The request as it goes to the server: 6040=241, its id (6556), the contract (6008) and the days it spans (916, 917). */
    private static final class Wire extends jfix.OutgoingMessage {
        private final String requestId;
        private final AdjustmentQuery query;

        Wire(String requestId, AdjustmentQuery query) {
            this.requestId = requestId;
            this.query = query;
        }

        @Override
        public void encode(StringBuffer sb) {
            appendField(sb, 6040, Integer.valueOf(241));
            appendField(sb, 6556, requestId);
            appendField(sb, 6008, query.getContract() == null ? null : Integer.valueOf(query.getContract().getConid()));
            appendField(sb, 916, query.getFrom());
            appendField(sb, 917, query.getTo());
        }

        @Override
        public String toString() {
            return "ADJUSTMENTS " + requestId + " " + query;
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
