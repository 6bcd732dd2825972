package com.ib.chart.settings.gui;

/**
 * Run after OK: the chart shows its settings as they are now.
 */
class ControlFlags implements Runnable
{
    final ChartSettingsDialog owner;

    ControlFlags( ChartSettingsDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        new ChartRefreshTask( owner).run();
    }
}
