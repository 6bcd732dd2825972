/*
 * Record adapter tied to a combo tracker. recordsChanged has an empty body, so registering this
 * listener causes no reaction to record changes.
 */
package feature.optionhedger.rollover;

import jclient.RecordIds;
import jclient.record.RecordAdapter;

class RolloverRecordListener extends RecordAdapter {

    final RolloverComboTracker observer; // initialize in constructor


    RolloverRecordListener(RolloverComboTracker observer) {
        super();
        this.observer = observer;
    }


    @Override
    public void recordsChanged(RecordIds rc) {
        // record updates are ignored here
    }
}
