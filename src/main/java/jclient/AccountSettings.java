package jclient;

import jalrotor.def.AccountSpec;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountSettings {
    private AccountSpec defaultAccountSpec;
    private final Map<String,String> groupAccountMap = new LinkedHashMap<>();
    private boolean advisor;

    public AccountSpec getDefaultAccountSpec() {
        return defaultAccountSpec;
    }

    public Map<String,String> getGroupAccountMap() {
        return groupAccountMap;
    }

    public boolean isAdvisor() {
        return advisor;
    }

    /** Whether the account settings have come: the default account is known. */
    public boolean isAvailable() {
        return defaultAccountSpec != null;
    }
}
