package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the combo model when the recently used periods change.
 */
class RecentPeriodsListener implements ChangeListener {
    final TimePeriodComboModel owner;

    RecentPeriodsListener(TimePeriodComboModel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.refreshAll();
    }
}
