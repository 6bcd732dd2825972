/*
 * Predicate over contracts. When OptionSkewMode.flowFlag is zero, it rejects null or empty
 * contracts and accepts a contract only if its expiry equals the series name given at
 * construction, compared through ChartUtils.equal.
 */
package feature.volatilitylab.skew;

import jclient.Article;

import jutils.ChartUtils;
import jutils.pattern.functor.Functor;

class ContractNamePredicate implements
                            Functor<Article, Boolean>
{
    final String              seriesName;
    final SkewChartController owner;

    ContractNamePredicate( SkewChartController owner, String seriesName )
    {
        this.owner = owner;
        this.seriesName = seriesName;
    }

    @Override
    public Boolean apply( Article contract )
    {
        boolean isEmpty = Article.isNullOrEmpty( contract );

        if( OptionSkewMode.flowFlag == 0 )
        {
            if( isEmpty )
                return false;

            return ChartUtils.equal( contract.getExpiry(), seriesName );
        }

        return isEmpty;
    }
}
