package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import jalrotor.AccountEvent;
import jalrotor.AccountListener;
import jalrotor.AccountRecord;
import jfix.AccountSpecParser;

/**
 * The data of the accounts as the server sends it: the values of each account (a message of type
 * 6040=6 that jfix.AccountSpecParser reads: pairs of a key in 8001 and its value in 8004, each
 * value with its currency in 15, the account's code under the key AccountCode) are kept in the
 * accounts' current snapshot, and the listeners hear of them.
 */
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
     * The value in the base currency of the account, at the price of the currency pair
     * (trader.cm.AccountService.convert); NaN, which callers skip as invalid, while no price of the
     * pair is known.
     */
    public double convertToBase(double value, String currency) {
        return AppContext.getInstance().accountService().convert(value, currency);
    }

    public void removeListener(Object updater) {
        listeners.remove(updater);
    }

    /** Takes the account values of a message of the server in (see the class comment). */
    public final jfix.Handler FEED = new jfix.Handler() {
        public void handle(jfix.Message message) {
            // The parser reads the body after the message type.
            update(new AccountSpecParser(message.getBody().replaceFirst("^6040=[^\u0001]*\u0001", "")));
        }
    };

    /**
     * Takes in the values of one account: the account is made known (the first one named becomes
     * the default and, while the user chose none, the selected account; all join the group of all
     * accounts), its values replace the earlier ones, and the listeners hear of them (an
     * AccountListener with the records as the event's source).
     */
    void update(AccountSpecParser parsed) {
        AccountRecord[] records = parsed.getEntries();
        String code = parsed.getAccountSpec() == null ? null : parsed.getAccountSpec().getAccountId();
        if (code == null || records.length == 0) {
            return;
        }
        AppContext.getInstance().getAccountGroups().addAccount(code);
        jalrotor.def.AccountSpec account = new jalrotor.def.AccountSpec(code);
        AppContext.getInstance().getAccountManager().onAccount(account);
        if (AppContext.getInstance().getSelectedAccount() == null) {
            AppContext.getInstance().setSelectedAccount(account);
        }
        getAccounts().current().put(records);
        for (Object listener : listeners) {
            if (listener instanceof AccountListener) {
                ((AccountListener) listener).onAccountChanged(new AccountEvent(records));
            }
        }
    }
}
