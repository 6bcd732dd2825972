package feature.tape;

import trader.configuration.ConfigListener;

/** The tape takes its columns again when its settings changed. */
class TapeConfigListener implements ConfigListener {

    final TimeSalesTapeModel model;

    TapeConfigListener(TimeSalesTapeModel model) {
        this.model = model;
    }

    @Override
    public void onConfigurationChanged() {
        model.onConfigUpdated();
    }
}
