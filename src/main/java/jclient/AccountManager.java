/*
 * Records the first account the server names as both the default account and the default spec,
 * passes its id to the context and tells the listeners. Setting the default happens under the
 * manager's lock, and the listeners are called after the lock is released. The account, the
 * lending limits and the portfolio are each made on the first call of their getter and kept after
 * that.
 */
package jclient;

import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PortfolioItem;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountManager {
    /**
     * The list is copy-on-write, so onAccount can walk it while another thread adds or removes a
     * listener; the walk sees the list as it stood when the walk began.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Account account;
    /**
     * Returned as is by getAccountId. It is a separate value from the context's string account id,
     * which setAccountCode sets.
     */
    private int accountId;
    private AccountSpec defaultAccount;
    private AccountSpec defaultSpec;
    private LendingLimits lendingLimits;
    private Portfolio portfolio;

    /**
     * The check keeps the list free of duplicates, so a listener that is added twice still hears
     * each account only once.
     */
    public void addListener(AccountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Account getAccount() {
        if (account == null) {
            account = new Account();
        }
        return account;
    }

    public int getAccountId() {
        return accountId;
    }

    public AccountSpec getDefaultAccount() {
        return defaultAccount;
    }

    public AccountSpec getDefaultSpec() {
        return defaultSpec;
    }

    public LendingLimits getLendingLimits() {
        if (lendingLimits == null) {
            lendingLimits = new LendingLimits();
        }
        return lendingLimits;
    }

    public Portfolio getPortfolio() {
        if (portfolio == null) {
            portfolio = new Portfolio();
        }
        return portfolio;
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    /**
     * The server named an account: the first one becomes the default account, and the context's
     * account id and code, and the listeners hear of it.
     */
    public void onAccount(AccountSpec account) {
        // The lock makes the null check and the assignment one step: if two threads report
        // accounts at the same moment, only the first becomes the default and the second returns
        // at the check.
        synchronized (this) {
            if (defaultAccount != null) {
                return;
            }
            defaultAccount = account;
            defaultSpec = account;
            AppContext.getInstance().setAccountCode(account.getAccountId());
        }
        // Each listener gets a new event that wraps the account.
        for (Object listener : listeners) {
            ((AccountListener) listener).onAccountChanged(new jalrotor.AccountEvent(account));
        }
    }

    /** The portfolio that the account views show. */
    public PortfolioItem getPortfolioItem() {
        // Portfolio is returned as a PortfolioItem and is made on first call, so the account views
        // and getPortfolio share one object.
        return getPortfolio();
    }
}
