package jclient;

import java.util.ArrayList;
import java.util.List;
import jfix.ArConidExchangePair;

public class EcFetcher {
    private final List<Object[]> fetchRequests = new ArrayList<>();

    public void fetch(ArConidExchangePair backendLookups, Object pairResolveCallback) {
        fetchRequests.add(new Object[] { backendLookups, pairResolveCallback });
    }
}
