package jclient;

import feature.welcome.ReadyListener;
import jalrotor.AccountHelper;
import jfix.FieldReader;
import jutils.ChartUtils;

/**
 * Passes the account created from the pending request to the application context once ready.
 */
class ReadyHandler implements ReadyListener {
    private final AppContext owner;
    private final FieldReader      pendingRequest;

    ReadyHandler(AppContext appContext, FieldReader pendingRequest) {
        this.owner = appContext;
        this.pendingRequest = pendingRequest;
    }

    /**
     * The account is built from the pending request when ready is signalled, not at construction.
     */
    @Override
    public void onReady() {
        ChartUtils.notifyAccount(owner.getContext(), AccountHelper.create(pendingRequest));
    }
}
