package jclient;

import jalrotor.def.AccountSpec;
import java.util.HashMap;
import java.util.Map;

public class RequestTracker {
    private final Map<Object, AccountSpec> accountSpecValues = new HashMap<>();

    public synchronized AccountSpec getAccountSpec(String reqId) {
        return accountSpecValues.get(reqId);
    }

    /** The answers to the request are for the account; UNRESOLVED: for the accounts they name. */
    public synchronized void track(String reqId, AccountSpec spec) {
        accountSpecValues.put(reqId, spec);
    }
}
