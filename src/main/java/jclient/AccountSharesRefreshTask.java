package jclient;

/**
 * Reads the positions of the account shares window again once its accounts changed.
 */
class AccountSharesRefreshTask implements Runnable {
    final AccountUpdateListener owner;

    AccountSharesRefreshTask(AccountUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccountSharesWindow.refreshPositions(owner.owner);
    }
}
