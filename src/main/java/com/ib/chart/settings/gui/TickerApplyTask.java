package com.ib.chart.settings.gui;

import elrelin.TickerList;

/**
 * Hands the contracts a lookup found to the ticker entry that asked, on the event thread.
 */
class TickerApplyTask implements Runnable
{
    final DialogCallbackAdapter owner;
    private final TickerList tickers;

    TickerApplyTask( DialogCallbackAdapter owner, TickerList tickers)
    {
        this.owner = owner;
        this.tickers = tickers;
    }

    @Override
    public void run()
    {
        owner.this$0.apply( tickers);
    }
}
