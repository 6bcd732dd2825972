/*
 * Runnable that, when run, passes its stored AccountLoader to the owning LoaderClient's
 * handleLoader.
 */
package portfolio.model;

import jfix.AccountLoader;

class DeferredCall implements Runnable {
    DeferredCall(LoaderClient owner, AccountLoader view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void run() {
        owner.handleLoader(view);
    }
    final LoaderClient owner;
    final AccountLoader view;
}
