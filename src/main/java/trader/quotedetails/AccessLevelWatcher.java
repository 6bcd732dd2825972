/*
 * Passes access-level changes for market records to an AccessLevelHandler. Records that are not a
 * MarketRecord are ignored. For a MarketRecord, its current access level and the owning handler go
 * to the static AccessLevelHandler.applyAccessLevel.
 */
package trader.quotedetails;

import feature.mdbuttons.AccessLevelSubscriber;

import jclient.RecordIds;
import jclient.MarketRecord;
import jclient.record.IAccessLevelListener;

class AccessLevelWatcher implements AccessLevelSubscriber<RecordIds> {

    final AccessLevelHandler owner;

    AccessLevelWatcher(AccessLevelHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean keepAliveAllowed() {
        return true;
    }

    @Override
    public void onAccessLevelChanged(RecordIds record, IAccessLevelListener.Action action) {
        if (!(record instanceof MarketRecord)) {
            return;
        }
        final MarketRecord marketRecord = (MarketRecord) record;
        AccessLevelHandler.applyAccessLevel(owner, marketRecord.getAccessLevel());
    }

}
