/*
 * Receives the answer to an underlying-contract query and passes it on, through
 * UnderlyingResolver.deliver with the option's underlying key, to each sec-def result that was
 * waiting on it. On error, each waiting result is failed instead. For derivative options it first
 * resolves the new underlying and traces each pending contract whose underlying conid matches and
 * that CurrencyUtils.isCross reports as a cross. The query object supplies the resolver, the
 * option and the pending list that both callbacks use.
 */
package jclient;

import java.util.Iterator;
import java.util.List;

class UnderlyingQueryListener
    implements SecDefQueryListener
{

    final UnderlyingQuery query;

    UnderlyingQueryListener(UnderlyingQuery query)
    {
        this.query = query;
    }

    @Override
    public void process(elrelin.SecDefResult itemsResults)
    {
        int flag = AppContext.flag;
        ArticleCache cache = UnderlyingResolver.contextOf(query.resolver).articles();
        // The trace pass only logs and changes no state; the delivery below runs for derivative
        // and non-derivative options alike.
        if(flag == 0 && query.option.getSecType().isDerivative())
        {
            elrelin.SecDef newUnderlying = UnderlyingResolver.underlyingOf(query.resolver, itemsResults, query.option.getUnderlyingKey());
            // An empty underlying skips the trace, since there is then no conid or currency to
            // match against.
            if(!elrelin.SecDef.isEmpty(newUnderlying))
            {
                Article originalOption = cache.lookup(query.option);
                int newMatLen = newUnderlying.getMaturityLength();
                // Example: two pending results holding three contracts in all give three checks,
                // each comparing the contract's underlying conid with the new underlying's conid
                // and testing the currency using the maturity length.
                for(Iterator i = query.pending.iterator(); i.hasNext();)
                {
                    for(Iterator j = ((elrelin.SecDefResult)i.next()).contracts().iterator(); j.hasNext();)
                    {
                        elrelin.SecDef results = (elrelin.SecDef)j.next();
                        if(results.getUnderlyingConid() == newUnderlying.getConid()
                                && trader.common.CurrencyUtils.isCross(results, newUnderlying.getCurrency(), newMatLen))
                            jutils.ChartUtils.trace("cross " + results.getConid() + " " + results.getSymbol() + " currency " + originalOption.getCurrency()
                                    + " strikeInUnderlyingCurrency: " + results.getStrikeInUnderlyingCurrency());
                    }
                }
            }
        }
        // Each pending result is delivered, including those already walked by the trace pass.
        Iterator iterator = query.pending.iterator();
        while(iterator.hasNext())
        {
            elrelin.SecDefResult pendingResult = (elrelin.SecDefResult)iterator.next();
            UnderlyingResolver.deliver(query.resolver, pendingResult, itemsResults, query.option.getUnderlyingKey());
            if(flag != 0)
                break;
        }
    }

    @Override
    public void onError(String err)
    {
        int flag = AppContext.flag;
        jutils.ChartUtils.log("underlying query failed " + err);
        // Each pending result is failed in turn, not only the first one.
        for(elrelin.SecDefResult pendingResult : query.pending)
        {
            UnderlyingResolver.fail(query.resolver, pendingResult);
            if(flag != 0)
                break;
        }
    }
}
