package com.ib.chart.settings.gui;

/**
 * Run after OK: the chart shows its settings as they are now.
 */
class RefreshOnOkTask implements Runnable
{
    final ChartSettingsDialog owner;

    RefreshOnOkTask( ChartSettingsDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        new ChartRefreshTask( owner).run();
    }
}
