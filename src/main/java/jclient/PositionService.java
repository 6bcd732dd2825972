package jclient;

import jalrotor.def.AccountSpec;
import java.util.HashMap;
import java.util.Map;
import talrenex.PositionProvider;

public class PositionService {
    private final Map<Object, PositionProvider> providerValues = new HashMap<>();

    public PositionProvider getProvider(AccountSpec spec) {
        Object lookupKey = spec;
        PositionProvider result = providerValues.get(lookupKey);
        if (result == null) {
            result = new PositionProvider();
            providerValues.put(lookupKey, result);
        }
        return result;
    }
}
