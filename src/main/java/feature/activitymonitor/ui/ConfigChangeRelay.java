package feature.activitymonitor.ui;

import trader.configuration.data.ConfigDataListener;

/**
 * Relays configuration data changes to the controller's onConfigChanged.
 */
class ConfigChangeRelay implements ConfigDataListener {
    final ActivityMonitorController owner;
    
    ConfigChangeRelay(final ActivityMonitorController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDataChanged() {
        this.owner.onConfigChanged();
    }
}
