package feature.tape;

import trader.common.data.DataChangeListener;

/** Listens to a spread the tape showed before: its changes no longer concern the tape. */
class PreviousSpreadListener implements DataChangeListener {

    final TimeSalesTapeModel model;

    PreviousSpreadListener(TimeSalesTapeModel model) {
        this.model = model;
    }

    public void dataChanged(Object source) {
        // the spread is not the tape's any more
    }
}
