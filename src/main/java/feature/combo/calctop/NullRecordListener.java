/*
 * Record listener tied to a combo. It refuses keep-alive, and its update callback has an empty
 * body, so record updates it receives cause no work.
 */
package feature.combo.calctop;

import jclient.RecordIds;
import jclient.record.BaseRecordListener;
import jclient.record.KeepAliveAware;
import jclient.record.RecordListener;

final class NullRecordListener extends BaseRecordListener implements RecordListener, KeepAliveAware {
    final SyntheticCombo owner;

    NullRecordListener(SyntheticCombo  syntheticCombo) {

        owner = syntheticCombo;
    }

    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    @Override
    public void onRecordUpdate(RecordIds publisher) {

    }
}
