package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountData {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Accounts accounts;
    private KeepAliveRules keepAliveRules;
    private PlPriceProvider plPriceProvider;

    public void addListener(Object updater) {
        if (!listeners.contains(updater)) {
            listeners.add(updater);
        }
    }

    public Accounts getAccounts() {
        if (accounts == null) {
            accounts = new Accounts();
        }
        return accounts;
    }

    public KeepAliveRules getKeepAliveRules() {
        if (keepAliveRules == null) {
            keepAliveRules = new KeepAliveRules();
        }
        return keepAliveRules;
    }

    public PlPriceProvider getPlPriceProvider() {
        if (plPriceProvider == null) {
            plPriceProvider = new PlPriceProvider();
        }
        return plPriceProvider;
    }

    public void removeListener(Object updater) {
        listeners.remove(updater);
    }
}
