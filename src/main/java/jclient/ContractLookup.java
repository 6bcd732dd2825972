package jclient;

import java.util.ArrayList;
import java.util.List;

public class ContractLookup {
    private final List<Object[]> requestRequests = new ArrayList<>();

    public void request(Object key, Object statusCallback) {
        requestRequests.add(new Object[] { key, statusCallback });
    }
}
