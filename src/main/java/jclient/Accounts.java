package jclient;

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
        if (sink.accepts()) {
            sink.write("Accounts: listeners=" + listeners.size());
        }
    }

    public AccountSpec getCurrentAccount() {
        return currentAccount;
    }

    public void removeListener(AccountListener accountListener) {
        listeners.remove(accountListener);
    }
}
