package jclient;

/**
 * Reads the positions of the account shares window again once its accounts changed.
 */
class RiskServices implements Runnable {
    final AccountUpdateListener owner;

    RiskServices(AccountUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccountSharesWindow.refreshPositions(owner.owner);
    }
}
