/*
 * Keeps the add-alert button's enabled state in step with the chart model.
 * ChartButtonPanel.scheduleAlertUpdate queues this through ChartUtils.runLater. When it runs, it
 * scans the panel's buttons for the one whose DelegatingAction wraps AddAlertAction, then copies
 * canAddAlert onto it.
 */
package com.ib.chart.trader.gui;

import javax.swing.Action;
import javax.swing.JButton;

import jhmds.hotkey.AddAlertAction;

import trader.action.DelegatingAction;

/** Updates the enabled state of the add-alert button from the chart model. */
class AlertButtonUpdater implements Runnable {
    final ChartButtonPanel enclosing_;

    AlertButtonUpdater(ChartButtonPanel panel) {
        enclosing_ = panel;
    }

    @Override
    public void run() {
        for (final JButton button : ChartButtonPanel.getButtonsOf(enclosing_) ) {
            final Action action = button.getAction();
            if (action instanceof DelegatingAction) {
                final DelegatingAction alertAction = (DelegatingAction) action;
                // The class is compared by identity, so an action for a subclass of AddAlertAction
                // does not match.
                if (alertAction.getActionClass() == AddAlertAction.class) {
                    alertAction.setEnabled(ChartButtonPanel.getChartModelOf(enclosing_).canAddAlert() );
                    // Only the first matching button is updated.
                    return;
                }
            }
        }
    }
}
