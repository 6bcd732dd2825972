/*
 * On each configuration change, calls update on the updater that SummaryModel.getUpdater returns
 * for the owning model.
 */
package feature.activitymonitor.ui;

import trader.configuration.data.ConfigListener;

class SummaryConfigListener implements ConfigListener {
    final SummaryModel owner;

    SummaryConfigListener(final SummaryModel owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigChanged() {
        SummaryModel.getUpdater(owner).update();
    }
}
