package jclient;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import jfix.PendingType;

public class PendingOrderList {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();
    private final Set<Object> sendTypesKeys = new HashSet<>();

    public Object find(PendingType pendingType) {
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

    public boolean sendTypes(PendingType[] allrt2) {
        return sendTypesKeys.contains(allrt2);
    }
}
