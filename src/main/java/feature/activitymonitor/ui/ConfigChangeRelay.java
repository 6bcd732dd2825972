/*
 * Passes each configuration-data change on to the owning portfolio table's onConfigChanged.
 */
package feature.activitymonitor.ui;

import trader.configuration.data.ConfigDataListener;

class ConfigChangeRelay implements ConfigDataListener {
    final ActivityMonitorPortfolioTable owner;
    
    ConfigChangeRelay(final ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDataChanged() {
        // This uses the same owner handler as ConfigChangeAdapter, so both kinds of change lead to
        // one refresh path.
        this.owner.onConfigChanged();
    }
}
