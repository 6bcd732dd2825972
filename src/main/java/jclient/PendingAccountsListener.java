package jclient;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A wait for the change of several accounts. The callback is told true once every account of the
 * event has been reported.
 */
class PendingAccountsListener implements AccountListener {

    private final Set<AccountSpec> accounts;
    private final Set<AccountSpec> pending;
    private final ResultCallback<Boolean> callback;

    PendingAccountsListener(List<AccountSpec> accounts, ResultCallback<Boolean> callback) {
        this.accounts = new LinkedHashSet<AccountSpec>(accounts);
        this.pending = new HashSet<AccountSpec>(accounts);
        this.callback = callback;
    }

    static Set<AccountSpec> accountsOf(PendingAccountsListener event) {
        return event.accounts;
    }

    @Override
    public void onAccount(AccountSpec account) {
        if (pending.remove(account) && pending.isEmpty() && callback != null) {
            callback.execute(Boolean.TRUE);
        }
    }
}
