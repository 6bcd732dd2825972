/*
 * Holds one shared converter instance that turns a deep-book query result into a list of tick
 * records.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TickRecord;

import java.util.List;

import jutils.pattern.functor.Functor;

final class ConverterHolder
{
    private ConverterHolder() {}

    static final Functor<ResultSetDeepBook, List<TickRecord>> CONVERTER =
            new TickListConverter();
}
