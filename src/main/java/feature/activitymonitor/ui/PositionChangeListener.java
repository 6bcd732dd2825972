/*
 * Adds the position carried by each change event to the model of the handler that owns the refresh
 * task. It assumes every event is a PositionChangeEvent; any other type fails the cast.
 */
package feature.activitymonitor.ui;

import feature.combo.position.PositionChangeEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Processes position change events.
 */
class PositionChangeListener implements ChangeListener {
    final PositionRefreshTask owner;

    PositionChangeListener(final PositionRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        final PositionChangeEvent pos = (PositionChangeEvent) e;
        owner.owner.model.addPosition(pos.getPosition(), true);
    }
}
