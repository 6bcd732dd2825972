/*
 * Timer task behind ChartTraderPanel's refresher. It takes the order out of the last stored
 * selection event and hands it to the context's order panel.
 */
package com.ib.chart.trader.gui;

import jclient.Order;

import pelbetec.selection.SelectionUtils;

class SelectedItemRunnable implements Runnable {
    final ChartTraderPanel enclosing;

    SelectedItemRunnable(ChartTraderPanel panel) {
        enclosing = panel;
    }

    @Override
    public void run() {
        // SelectionHandler stores the event before restarting the timer, so the event read here is
        // the latest one.
        final Order order = SelectionUtils.getOrder(ChartTraderPanel.getSelectedItem(enclosing).getSelection() );
        ChartTraderPanel.getChartContext(enclosing).getOrderPanel().setOrder(order);
    }
}
