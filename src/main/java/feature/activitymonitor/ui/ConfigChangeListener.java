/*
 * Adapts Swing ChangeListener callbacks into calls on an ActivityMonitorPortfolioTable's
 * onConfigChanged.
 */
package feature.activitymonitor.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the owner's config change handler.
 */
class ConfigChangeListener  implements ChangeListener {

    @Override
    public void stateChanged(ChangeEvent event)
    {
        // The event's contents are ignored; every change runs the whole handler.
        owner.onConfigChanged();
    }

    ConfigChangeListener(ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
    }

    final ActivityMonitorPortfolioTable owner;
}
