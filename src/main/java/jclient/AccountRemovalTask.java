package jclient;

import jfix.AccountGroup;

/**
 * Removes the accounts of a group from the router, on the thread the router's tasks run on.
 */
class AccountRemovalTask implements Runnable {

    private final AccountRouter router;
    private final AccountGroup group;

    AccountRemovalTask(AccountRouter router, AccountGroup group) {
        this.router = router;
        this.group = group;
    }

    @Override
    public void run() {
        AccountRouter.dispatchRemoval(router, group);
    }
}
