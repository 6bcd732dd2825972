package jclient;

import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Accounts {
    private AccountSnapshot current;
    private final List<Object> dumpRequests = new ArrayList<>();
    private AccountSpec currentAccount;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public AccountSnapshot current() {
        if (current == null) {
            current = new AccountSnapshot();
        }
        return current;
    }

    public void dump(Object service) {
        dumpRequests.add(service);
    }

    public AccountSpec getCurrentAccount() {
        return currentAccount;
    }

    public void removeListener(AccountListener accountListener) {
        listeners.remove(accountListener);
    }
}
