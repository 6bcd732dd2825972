/*
 * Callback for futures margin data on one contract. A received record updates the margin cache for
 * the contract and its description type. Every callback, with or without a record, schedules a
 * MarginRefreshTask through ChartUtils.runLater, using this object as both owner and callback.
 */
package jfix;

import java.util.concurrent.atomic.AtomicBoolean;

import feature.description.Description;

import torlerel.TickCallback;

import jclient.Article;
import jclient.TickConsumer;
import jclient.record.MarginRecord;

import jutils.ChartUtils;

final class MarginUpdateListener
    implements TickCallback
{

    @Override
    public void onData(MarginRecord record)
    {
        // A null record skips the cache update and the log line but still schedules the refresh
        // task.
        if(record != null)
        {
            SecType.context().getDescriptionManager().getMarginCache().update(client, description.getType());
            ChartUtils.info((new StringBuilder()).append("FUTURES MARGINS: updating description window, conid=").append(client.getConid()).toString());
        }
        ChartUtils.runLater(new MarginRefreshTask(this, this));
    }

    final Article client;
    final Description description;
    /**
     * Shared flag. Once MarginRefreshTask sets it to true, later refresh tasks skip the
     * subscription for as long as it stays true.
     */
    final AtomicBoolean updating;
    final TickConsumer view;

    MarginUpdateListener(Article article, Description description, AtomicBoolean updating, TickConsumer view)
    {
        client = article;
        this.description = description;
        this.updating = updating;
        this.view = view;
    }
}
