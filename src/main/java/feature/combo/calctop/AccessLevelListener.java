/*
 * Passes a combo leg's market record back to its owning combo when the record's access level
 * changes. Frozen records get frozen handling, and a delayed-preferred action gets delayed
 * handling.
 */
package feature.combo.calctop;

import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.TopView;
import jclient.record.AccessLevelChangeListener;
import jclient.record.IAccessLevelListener;

class AccessLevelListener implements AccessLevelChangeListener<RecordIds> {


    AccessLevelListener(SyntheticCombo aThis) {
        owner = aThis;
    }
    final SyntheticCombo owner;

    @Override
    public void onAccessLevelChanged(RecordIds id, IAccessLevelListener.Action pAction) {
        MarketRecord rec = (MarketRecord) id;
        if (rec.hasView(TopView.FROZEN)) {
            SyntheticCombo.handleFrozenRecord(owner, rec);
        }
       // This check is separate from the frozen test, so a single event can reach both handlers.
       if (pAction == IAccessLevelListener.Action.DELAYED_PREFERRED) {
            SyntheticCombo.handleDelayedPreferred(owner, rec);
        }
    }

}
