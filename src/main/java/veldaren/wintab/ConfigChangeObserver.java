package veldaren.wintab;

import java.util.Observable;
import java.util.Observer;

/**
 * Brings a wintab tab up to date when its window's settings change.
 */
class ConfigChangeObserver implements Observer {

    private final WintabTab tab;

    ConfigChangeObserver(WintabTab tab) {
        this.tab = tab;
    }

    @Override
    public void update(Observable o, Object arg) {
        tab.onActiveConfigurationDataChanged();
    }
}
