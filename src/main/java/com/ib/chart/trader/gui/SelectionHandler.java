package com.ib.chart.trader.gui;

import com.ib.chart.trader.ChartTraderContext;

import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionChangeEvent;

/** Stores the selected item and restarts the refresh timer of {@link ChartTraderPanel}. */
class SelectionHandler implements SelectionListener {
    final ChartTraderPanel enclosing;

    SelectionHandler(ChartTraderPanel panel) {
        enclosing = panel;
    }

    @Override
    public void selectionChanged(SelectionChangeEvent selectionEvent) {
        final ChartTraderContext traderContext = ChartTraderPanel.getChartContext(enclosing);
        // When handling is off, the event is dropped before it is stored, so the stored item and
        // the timer are left as they were.
        if (! traderContext.getTradingSettings().isSelectionHandlingEnabled() ) {
            return;
        }
        // Stored before the restart so that the timer's runnable reads this event and not an
        // earlier one.
        ChartTraderPanel.setSelectedItem(enclosing, selectionEvent);

        // The selected item is delivered later through the timer.
        ChartTraderPanel.getRefresher(enclosing).restart();
    }
}
