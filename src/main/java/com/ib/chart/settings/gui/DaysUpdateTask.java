package com.ib.chart.settings.gui;

/**
 * Shows the days of data loaded on the options page.
 */
class DaysUpdateTask implements Runnable
{
    final IndexStatusListener owner;
    private final int day;

    DaysUpdateTask( IndexStatusListener owner, int day)
    {
        this.owner = owner;
        this.day = day;
    }

    @Override
    public void run()
    {
        owner.this$0.showDays( day);
    }
}
