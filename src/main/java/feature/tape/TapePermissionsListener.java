package feature.tape;

import jutils.ChartUtils;

import jclient.record.PermissionsListener;

/** When the permissions change the tape's buttons tell whether its data is delayed. */
class TapePermissionsListener implements PermissionsListener {

    final TimeSalesTapeModel model;

    TapePermissionsListener(TimeSalesTapeModel model) {
        this.model = model;
    }

    public void onPermissionsChanged() {
        ChartUtils.runLater(new TapeDelayedPermissionsInitTask((TapeButtons) model.getTapeButtons()));
    }
}
