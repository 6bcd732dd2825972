package jclient;

import jalrotor.def.AccountSpec;

import java.util.HashSet;
import java.util.Set;

import jfix.AccountSubscription;

/**
 * Manages listeners for account-subscription responses.
 */
class AccountListenerSet {

    /**
     * Listeners notified on the next account change; the set is cleared afterwards.
     */
    private final Set<AccountListener> listeners = new HashSet<>();

    /**
     * Sends the subscription request for the account.
     */
    public AccountListenerSet(AccountSpec accountType) {
        // Constructing an instance sends the subscribe request, so each instance opens one
        // subscription.
        AccountRouter.sharedContext().connection().send(new AccountSubscription(true, accountType));
    }

    public void addListener(AccountListener listener) {
        // Backed by a HashSet, so a listener added twice is notified once, in no fixed order.
        listeners.add(listener);
    }

    /**
     * Sends the unsubscription request, then notifies and clears the listener set.
     */
    public void notifyAccountChanged(AccountSpec accountType) {
        // The unsubscribe request is sent before listeners run. Clearing afterwards notifies each
        // registration at most once.
        AccountRouter.sharedContext().connection().send(new AccountSubscription(false, accountType));

        for (AccountListener jtl : listeners) {
            jtl.onAccount(accountType);
            if (AppContext.flowFlag != 0) return;
        }
        listeners.clear();
    }
}
