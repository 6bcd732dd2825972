/*
 * Accepts a value only when it is non-null and finite by the chart utilities' test.
 */
package feature.volatilitylab.skew;

import jutils.ChartUtils;
import jutils.pattern.functor.Functor;

final class FiniteFilter implements Functor<Double, Boolean>
{
    @Override
    public Boolean apply(Double x)
    {
        return x != null && ChartUtils.isFinite(x);
    }
}
