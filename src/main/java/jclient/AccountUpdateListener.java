/*
 * Reacts to account changes by scheduling an AccountSharesRefreshTask, built with this listener,
 * through ChartUtils.runLater instead of refreshing inline.
 */
package jclient;

import jalrotor.AccountEvent;
import jalrotor.AccountListener;

class AccountUpdateListener extends AccountListener {

    final AccountSharesWindow owner;
    
    AccountUpdateListener(AccountSharesWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAccountChanged(AccountEvent event) {
        jutils.ChartUtils.runLater(new AccountSharesRefreshTask(this));
    }
    
}
