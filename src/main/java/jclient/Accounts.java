/*
 * Holds the account the user works with now and a lazily made snapshot of account records.
 * Listeners hear of a change of the current account; they do not hear of changes to the snapshot.
 * The listener list is copy-on-write, so a listener can be added or removed while
 * setCurrentAccount is notifying.
 */
package jclient;

import jalrotor.AccountEvent;
import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import obtator.jutils.DumpSink;

public class Accounts {
    private AccountSnapshot current;
    private AccountSpec currentAccount;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public AccountSnapshot current() {
        if (current == null) {
            current = new AccountSnapshot();
        }
        return current;
    }

    /** Writes the state of the accounts to the diagnostic dump. */
    public void dump(DumpSink sink) {
        // Only the listener count is written, and only when the sink accepts output.
        if (sink.accepts()) {
            sink.write("Accounts: listeners=" + listeners.size());
        }
    }

    public AccountSpec getCurrentAccount() {
        return currentAccount;
    }

    /** Makes the account the current one and tells the listeners when it changed. */
    public void setCurrentAccount(AccountSpec account) {
        // The test treats two nulls as equal, so setting null when the current account is already
        // null, or setting an equal account, returns here without telling anyone.
        if (currentAccount == null ? account == null : currentAccount.equals(account)) {
            return;
        }
        currentAccount = account;
        // The event's source is this Accounts object and not the account, so a listener reads the
        // new account through getCurrentAccount. One event is shared by all listeners.
        AccountEvent event = new AccountEvent(this);
        for (Object listener : listeners) {
            ((AccountListener) listener).onAccountChanged(event);
        }
    }

    public void addListener(AccountListener accountListener) {
        // A listener that is added twice is kept once, so it hears each change once.
        if (!listeners.contains(accountListener)) {
            listeners.add(accountListener);
        }
    }

    public void removeListener(AccountListener accountListener) {
        listeners.remove(accountListener);
    }
}
