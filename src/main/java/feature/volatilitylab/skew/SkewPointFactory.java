package feature.volatilitylab.skew;

import jutils.pattern.functor.Functor;

/**
 * Creates an active probe point at x through SkewChartPoint.of.
 */
final class SkewPointFactory implements Functor<Double, SkewChartPoint>
{
    @Override
    public SkewChartPoint apply(Double x)
    {
        return SkewChartPoint.of(x);
    }
}
