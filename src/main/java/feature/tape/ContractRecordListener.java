package feature.tape;

import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;
import jclient.record.IAccessLevelListener;

/** When the access to the contract's record changes, the tape subscribes again. */
class ContractRecordListener implements AccessLevelChangeListener<RecordIds> {

    final TimeSalesTapeModel model;

    ContractRecordListener(TimeSalesTapeModel model) {
        this.model = model;
    }

    @Override
    public void onAccessLevelChanged(RecordIds ids, IAccessLevelListener.Action action) {
        TimeSalesTapeModel.refreshSubscription(model);
    }
}
