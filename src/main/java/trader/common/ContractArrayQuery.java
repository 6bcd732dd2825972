/*
 * Fills one slot of a contract array shared among several queries. Once the shared counter shows
 * every slot answered, it hands the non-null contracts to the sink in one call and detaches the
 * sink from them. Each instance reacts to a single callback, result or error, and ignores any
 * later one.
 */
package trader.common;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ContractQueryCallback;
import trader.common.data.ContractsListener;

/**
 * Tracks loading of contract-array.
 */
public class ContractArrayQuery implements ContractQueryCallback
{
    private final Article[] contracts;
    /**
     * Shared by the queries for the same array; its count reaching the array length marks the
     * batch as complete.
     */
    private final QueryCounter query;
    private final ContractsListener sink;
    private int index;
    private boolean done;
    
    public ContractArrayQuery( ContractsListener sink, Article[] contracts, QueryCounter query,
            int index)
    {
        this.contracts = contracts;
        this.query = query;
        this.index = index;
        this.sink = sink;
    }
    
    /**
     * denial notifications
     */
    @Override
    public void onError( String msg)
    {
        if( done)
        {
            return;
        }
        ChartUtils.log( "ec array query rejected count:" +
            query.count() + " msg:" + msg);
        // An error still counts as an answer, so the batch can complete while this slot keeps
        // whatever it held before.
        query.increment();
        flush();
    }
    
    @Override
    public void onResult( Article contract)
    {
        if( done)
        {
            return;
        }
        
        final boolean rejected = Article.isInvalid( contract);
        if( !rejected)
        {
            // The sink listens to each valid contract until the batch is flushed.
            contract.addListener( sink);
        }
        query.increment();
        contracts[ index] = rejected ? Article.INVALID : contract;
        flush();
    }
    
    private void flush()
    {
        // Set first so this instance ignores any further callback, even when the batch is not yet
        // complete.
        done = true;
        if( query.count() != contracts.length)
        {
            return;
        }
        
        final Article[] filtered = ContractList.withoutNulls( contracts);
        if( filtered.length > 0)
        {
            sink.onContracts( filtered);
        }
        for( int i = 0; i < contracts.length; i++)
        {
            final Article contract = contracts[ i];
            if( contract != null)
            {
                contracts[ i].removeListener( sink);
            }
        }
    }
}
