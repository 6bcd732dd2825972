/*
 * Passes each configuration-changed notice on to the owning portfolio table's onConfigChanged.
 */
package feature.activitymonitor.ui;

import trader.configuration.ConfigListener;

class ConfigChangeAdapter implements ConfigListener {
    final ActivityMonitorPortfolioTable owner;
    
    ConfigChangeAdapter(final ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
    }
    
    @Override
    public void onConfigurationChanged() {
        // Only the owner is notified; no details of the change are passed.
        this.owner.onConfigChanged();
    }
}
