/*
 * Selection listener that ChartTraderPanel adds to its hub unless group linking is disabled. It
 * hands each event to the shared GroupSelectionDispatcher while selection handling is enabled.
 */
package com.ib.chart.trader.gui;

import feature.group.GroupSelectionDispatcher;

import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;

/** Forwards selection events to {@link GroupSelectionDispatcher}. */
class SelectionForwarder implements SelectionListener {
    final ChartTraderPanel enclosing;

    SelectionForwarder(ChartTraderPanel panel) {
        enclosing = panel;
    }

    @Override
    public void selectionChanged(SelectionChangeEvent selectionEvent) {
        // The setting is read on every event, so changing it takes effect without re-registering
        // the listener.
        if (! ChartTraderPanel.getChartContext(enclosing).getTradingSettings().isSelectionHandlingEnabled() ) {
            return;
        }
        GroupSelectionDispatcher.getInstance().dispatch(selectionEvent);
    }
}
