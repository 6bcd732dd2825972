/*
 * Bridges ticker input to a TickerEntry. The owner's window is reported as the parent window.
 * Applied tickers are wrapped in a TickerApplyTask and queued through ChartUtils.runLater, so the
 * work runs later rather than inside the callback.
 */
package com.ib.chart.settings.gui;

import java.awt.Window;

import jclient.RequestSource;
import jclient.ParentWindowSource;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jutils.ChartUtils;

class DialogCallbackAdapter implements TickerInputListener {
    final TickerEntry this$0;

    DialogCallbackAdapter(TickerEntry this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Window getOwnerWindow() {
        return ColorSettingsPane.windowOf(this$0.owner);
    }

    @Override
    public void apply(ParentWindowSource window, TickerList tickers,
            RequestSource source) {
        // The parent window and request source are not passed on; only the ticker list reaches the
        // task.
        ChartUtils.runLater(new TickerApplyTask(this, tickers));
    }
}
