package jclient;

import feature.dividends.DividendInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceData {
    private final Map<Object, DividendInfo> dividendsValues = new HashMap<>();
    private final List<Object[]> requestDetailsRequests = new ArrayList<>();

    public DividendInfo getDividends(Object id) {
        Object lookupKey = id;
        DividendInfo result = dividendsValues.get(lookupKey);
        if (result == null) {
            result = new DividendInfo();
            dividendsValues.put(lookupKey, result);
        }
        return result;
    }

    public void requestDetails(Object contract, Object contractInfoCallback) {
        requestDetailsRequests.add(new Object[] { contract, contractInfoCallback });
    }
}
