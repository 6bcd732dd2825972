/*
 * Runnable that, when run, refreshes the target held by its owning RefreshTimer through
 * RefreshTarget.refresh.
 */
package jclient;

class DelayedRefreshTask implements Runnable {

    final RefreshTimer owner;

    DelayedRefreshTask(RefreshTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RefreshTarget.refresh(owner.target);
    }
    
}
