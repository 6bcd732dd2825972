package jclient;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import java.util.List;

/**
 * Routes a wait for the accounts to the router, on the thread the router's tasks run on.
 */
class AccountUpdateTask implements Runnable {

    private final AccountRouter router;
    private final List<AccountSpec> accounts;
    private final ResultCallback<Boolean> callback;

    AccountUpdateTask(AccountRouter router, List<AccountSpec> accounts, ResultCallback<Boolean> callback) {
        this.router = router;
        this.accounts = accounts;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountRouter.dispatchEvent(router, new PendingAccountsListener(accounts, callback));
    }
}
