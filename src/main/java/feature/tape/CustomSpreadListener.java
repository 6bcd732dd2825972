package feature.tape;

import trader.common.data.DataChangeListener;

/** When the tape's custom spread changes, its contract is shown anew. */
class CustomSpreadListener implements DataChangeListener {

    final TimeSalesTapeModel model;

    CustomSpreadListener(TimeSalesTapeModel model) {
        this.model = model;
    }

    public void dataChanged(Object source) {
        model.fireEvent(TapeEvent.Type.CONTRACT);
    }
}
