/*
 * Record listener that triggers the permission check for its pair once its market record holds
 * data or an error. It passes itself as the listener for that check.
 */
package feature.permission;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.RecordListenerBase;

import jfix.ConidExchangePair;

class PermissionEventHandler extends RecordListenerBase {

    final MarketRecord record;

    final Article client;

    final ConidExchangePair pair;

    final PermissionCallback callback;

    final PermissionManager owner;

    PermissionEventHandler(PermissionManager owner, MarketRecord record, Article client, ConidExchangePair pair,
        PermissionCallback callback) {
        super();
        this.owner = owner;
        this.record = record;
        this.client = client;
        this.pair = pair;
        this.callback = callback;
    }

    @Override
    public void onRecordUpdate(RecordIds rec) {
        // Tests the stored record, not the update argument. Updates that arrive before data or an
        // error are ignored, and every later update checks again.
        if (record.hasData() || record.hasError()) {
            PermissionManager.checkPermission(owner, client, pair, callback, this);
        }
    }

}
