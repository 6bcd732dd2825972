package feature.volatilitylab.skew;

import jutils.pattern.functor.Functor;

/**
 * Creates an active probe point at x through SkewPoint2.of.
 */
final class SkewPointFactory implements Functor<Double, SkewPoint2>
{
    @Override
    public SkewPoint2 apply(Double x)
    {
        return SkewPoint2.of(x);
    }
}
