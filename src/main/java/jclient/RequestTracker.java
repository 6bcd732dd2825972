package jclient;

import jalrotor.def.AccountSpec;
import java.util.HashMap;
import java.util.Map;

public class RequestTracker {
    private final Map<Object, AccountSpec> accountSpecValues = new HashMap<>();

    public AccountSpec getAccountSpec(String reqId) {
        return accountSpecValues.get(reqId);
    }
}
