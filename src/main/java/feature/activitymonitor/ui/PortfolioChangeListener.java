package feature.activitymonitor.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PositionChange;

class PortfolioChangeListener implements ChangeListener {
    final ActivityMonitorPortfolioTable owner;
    
    @Override
    public void stateChanged(final ChangeEvent event) {
        // The event itself is cast, so any ChangeEvent that is not a PositionChange throws
        // ClassCastException.
        final PositionChange source = (PositionChange)event;
        // With the flag off, sources the owner does not accept leave the model untouched.
        if (!ActivityView.enabled && !this.owner.accepts(source)) {
            return;
        }
        this.owner.update(source);
    }
    
    PortfolioChangeListener(final ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
    }
}
