/*
 * When run, adds every position in the given set to the owning handler's model. If combo positions
 * are enabled, it then replaces the model's position subscription with a new one, which feeds
 * later changes through a PositionChangeListener. Finally it flips the model's toggle state,
 * schedules a refresh and signals that the table data and rows changed.
 */
package feature.activitymonitor.ui;

import feature.combo.position.ComboPositions;

import app.AccountPosition;
import app.PositionSet;

import obtator.trader.common.Destroyable;

/**
 * Adds the delivered positions to the table and refreshes it.
 */
class PositionRefreshTask implements Runnable {
    final PortfolioActionHandler owner;
    final PositionSet source;


    PositionRefreshTask(final PortfolioActionHandler owner, final PositionSet source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        for (final AccountPosition pos : source.getPositions()) {
            owner.model.addPosition(pos, true);
        }

        if (ComboPositions.isEnabled()) {
            // replace any previous subscription with a new one
            final Destroyable subscription = ActivityMonitorPortfolioTable.getPositionSubscription(owner.model);
            // The previous subscription is destroyed before being replaced, not just overwritten.
            if (subscription != null) {
                ActivityMonitorPortfolioTable.getPositionSubscription(owner.model).destroy();
            }
            ActivityMonitorPortfolioTable.setPositionSubscription(owner.model, ActivityMonitorPortfolioTable.getComboPositionSource(owner.model).subscribe(new PositionChangeListener(this)));
        }


        ActivityMonitorPortfolioTable.setToggleState(owner.model, owner.model.getToggleState() ? false : true);

        owner.model.scheduleRefresh();
        owner.model.fireTableDataChanged();
        ActivityMonitorPortfolioTable.notifyRowsChanged(owner.model);
    }
}
