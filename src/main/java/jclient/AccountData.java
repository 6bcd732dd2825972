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

    /**
     * The value in the base currency of the account. The session holds no exchange rates, so a
     * value in another currency gives NaN, which callers skip as invalid.
     */
    public double convertToBase(double value, String currency) {
        String base = AppContext.getInstance().getAccount().getBaseCurrency();
        if (currency == null || base == null || currency.equals(base)) {
            return value;
        }
        return Double.NaN;
    }

    public void removeListener(Object updater) {
        listeners.remove(updater);
    }
}
