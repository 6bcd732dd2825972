package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContractLookup {
    private final Map<Object, ContractEntry> byEntry = new LinkedHashMap<>();
    private final List<Object[]> requestRequests = new ArrayList<>();

    public void request(Object key, Object statusCallback) {
        requestRequests.add(new Object[] { key, statusCallback });
    }

    public ContractEntry findEntry(int conid) {
        ContractEntry result = byEntry.get(conid);
        if (result == null) {
            result = new ContractEntry();
            byEntry.put(conid, result);
        }
        return result;
    }
}
