package jclient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import jfix.PendingType;

public class PendingOrderList {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();
    private final List<Object[]> sendOrdersRequests = new ArrayList<>();
    private final Set<Object> sendTypesKeys = new HashSet<>();

    public Object find(PendingType pendingType) {
        return byKey.get(pendingType);
    }

    public void sendOrders(Order[] failedrt2, boolean flag) {
        sendOrdersRequests.add(new Object[] { failedrt2, flag });
    }

    public boolean sendTypes(PendingType[] allrt2) {
        return sendTypesKeys.contains(allrt2);
    }
}
