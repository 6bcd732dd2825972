/*
 * Refreshes a window's account summary once its shared accounts are loaded. With shared accounts,
 * the position service's router updates them, and its callback schedules the refresh through
 * ChartUtils.runLater.
 */
package jclient;

import java.util.List;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import jutils.ChartUtils;

/**
 * Waits, through the account router, for the data of the shared accounts, then shows the summary
 * of the spec.
 */
class SharedAccountsLoader implements Runnable {
    final AccountSharesWindow owner;
    final AccountSpec account;

    SharedAccountsLoader(AccountSharesWindow owner, AccountSpec account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void run() {
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                AccountSharesWindow.updateSummary(owner, account);
            }
        };
        List<AccountSpec> shared = AccountSharesWindow.sharedAccounts(owner);
        // With no shared accounts there is nothing to wait for, so the router is not called.
        if (shared.isEmpty()) {
            ChartUtils.runLater(update);
            return;
        }
        AppContext.getInstance().getPositionService().getRouter().updateAccounts(shared, new ResultCallback<Boolean>() {
            @Override
            public void execute(Boolean loaded) {
                // The loaded flag is ignored: the refresh is scheduled whether or not the update
                // succeeded.
                ChartUtils.runLater(update);
            }
        });
    }
}
