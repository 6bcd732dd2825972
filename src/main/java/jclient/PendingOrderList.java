package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jfix.PendingType;

public class PendingOrderList {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public synchronized Object find(PendingType pendingType) {
        return byKey.get(pendingType);
    }

    /** Sends the orders again, one after the other in one batch, through the trading session. */
    public void sendOrders(Order[] failedrt2, boolean flag) {
        trader.order.OrderSession session = AppContext.getInstance().getOrderSession();
        if (session == null) {
            jutils.ChartUtils.logError("No order session, " + failedrt2.length + " orders not sent");
            return;
        }
        trader.order.OrderSession.process(session, failedrt2);
    }

    /**
     * Enters the types in the list, so that find answers them from now on; true when none of them
     * was listed already.
     */
    public synchronized boolean sendTypes(PendingType[] allrt2) {
        boolean allNew = true;
        for (PendingType type : allrt2) {
            if (byKey.containsKey(type)) {
                allNew = false;
            } else {
                byKey.put(type, type);
            }
        }
        return allNew;
    }
}
