package jclient;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

/**
 * Drops the contract data that the request manager holds once the server's service goes away:
 * after a new logon it is asked for again.
 */
class SecDefRequestManagerListener implements ServiceListener {
    final SecDefRequestManager owner;

    SecDefRequestManagerListener(SecDefRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void serviceChanged(ServiceType type, boolean available) {
        if (!available) {
            owner.clearAll();
        }
    }
}
