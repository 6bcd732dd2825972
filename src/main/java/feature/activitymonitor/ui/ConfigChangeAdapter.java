package feature.activitymonitor.ui;

import trader.configuration.ConfigListener;

/**
 * Forwards configuration changes to the controller's onConfigChanged.
 */
class ConfigChangeAdapter implements ConfigListener {
    final ActivityMonitorController owner;
    
    ConfigChangeAdapter(final ActivityMonitorController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onConfigurationChanged() {
        this.owner.onConfigChanged();
    }
}
