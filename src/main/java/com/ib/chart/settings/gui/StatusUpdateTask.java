package com.ib.chart.settings.gui;

import index.IndexDataProcessor;

/**
 * Shows the status of the data's loading on the options page.
 */
class StatusUpdateTask implements Runnable
{
    final IndexStatusListener owner;
    private final IndexDataProcessor.STATUS status;

    StatusUpdateTask( IndexStatusListener owner, IndexDataProcessor.STATUS status)
    {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run()
    {
        owner.this$0.showStatus( status);
    }
}
