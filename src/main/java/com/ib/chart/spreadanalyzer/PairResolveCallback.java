/*
 * Handles the reply to one batch request for conid/exchange pairs. Each returned article is
 * registered with the owning EcHierarchy through processConidOn, which shares the pending conid
 * set, pending queue and resolve flag passed in here. Each requested pair whose conid the owner
 * still lacks afterwards is registered with a null article. The shared latch is counted down once
 * per returned article and then once per missing reply, so with no surplus replies a waiter sees
 * exactly one countdown per requested pair.
 */
package com.ib.chart.spreadanalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import jclient.Article;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.batch.BatchListener;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.collection.CollectionUtils;

class PairResolveCallback implements BatchListener
{
    final ArConidExchangePair    	            requestedPairs;
    final Set                   	            pendingConids;
    final Queue          			            pendingQueue;
    final boolean                               resolveFlag;
    final CountDownLatch                        latch;

    final EcHierarchy                           owner;
    
    PairResolveCallback(EcHierarchy owner,
    		ArConidExchangePair requestedPairs,
    		Set             pendingConids,
    		Queue           pendingQueue,
    		boolean         resolveFlag,
            CountDownLatch  latch )
    {
    	this.owner = owner;
        this.requestedPairs = requestedPairs;
        this.pendingConids = pendingConids;
        this.pendingQueue = pendingQueue;
        this.resolveFlag = resolveFlag;
        this.latch = latch;
    }
    
    @Override
    public void onBatchResponse( Article[] responses )
    {
        ChartLogger.log( ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, OptionPriceFetcher.class, "Received response for the following conid/exchange pairs:", requestedPairs, "response:", responses );
    
        // for each resolved pair
        if (responses != null)
        {
            for (Article article : responses)
            {
                // register the resolved conid
                EcHierarchy.processConidOn(owner, article, pendingConids, pendingQueue, resolveFlag, true, article.getConid() );
                // One countdown per returned article, before any missing pairs are considered.
                latch.countDown();
            }
        }
        // A null response array counts as zero replies, so every requested pair goes through the
        // missing-pair path below.
        int received = responses == null ? 0 : responses.length;
    
        // fewer contracts may come back than were requested; register the missing ones
        // with a null entry and count the latch down for them so waiters don't block.
        if (requestedPairs.size() == received) return;
        for (ConidExchangePair pair : requestedPairs)
        {
            List<ConidExchangePair> unresolved = new ArrayList<>();
            // Checked after all returned articles were registered, so only pairs whose conid none
            // of them supplied get the null entry.
            if (!owner.containsConid(pair.getConid()))
            {
                unresolved.add(pair);
                // assign this unresolved conid a "null" entry
                EcHierarchy.processConidOn(owner, null, pendingConids, pendingQueue, resolveFlag, true, pair.getConid() );
            }
            ChartLogger.log( ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.WARNING, OptionPriceFetcher.class, "Couldn't resolve the following conid/exchange pairs:", unresolved );
        }
    
        // count the latch down for each pair not returned
        int remaining = requestedPairs.size() - received;
        do
        {
            if (!(remaining > 0)) break;
            latch.countDown();
            --remaining;
        }
        while (true);
    }
}
