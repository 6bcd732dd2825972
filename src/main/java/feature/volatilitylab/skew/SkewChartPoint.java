/*
 * Holds one skew chart point: a strike, a price and an implied volatility used as the limit. The
 * active flag decides whether getValue reports the strike or the price, and distance and ordering
 * both go through getValue. The factory method builds an active probe point whose only meaningful
 * field is the strike.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ChartPoint;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.DoubleMath;
import jutils.Measurable;
import jutils.pattern.functor.Functor;

final class SkewChartPoint implements ChartPoint<Double, Double>, Measurable<SkewChartPoint, Double>
{
    public final static Functor<Double, SkewChartPoint> ACTIVE_FILTER = new SkewPointFactory();
    public final static Functor<Double, Boolean> VALID_FILTER = new FiniteFilter();

    private final AtomicBoolean active = new AtomicBoolean();
    public void setActive(boolean t) { active.set(t); }

    private final double strike;
    private final double value, limit;

    @Override
    public final Double getValue()
    {
        // For example, with strike 100 and price 0.95, an active point gives 100 and an inactive
        // one gives 0.95.
        return active.get() ? strike : value;
    }

    @Override
    public final Double getLimit()
    {
        return limit;
    }

    public final double getStrike()
    {
        return strike;
    }

    public final static SkewChartPoint of(double x)
    {
        // Price and limit are Double.MAX_VALUE, and the point is active, so getValue returns x.
        return new SkewChartPoint(x, Double.MAX_VALUE, Double.MAX_VALUE, true);
    }

    public SkewChartPoint(double strike, double price, double iv, boolean active)
    {
        this.strike = strike;
        this.value = price;
        this.limit = iv;
        this.active.set(active);
    }

    @Override public String toString()
    {
        return strike + "/" + value + ": " + limit;
    }
    
    @Override
    public Double distanceTo(SkewChartPoint o)
    {
        // A null other point counts as the greatest possible distance.
        return o == null ? Double.MAX_VALUE : DoubleMath.distance(getValue(), o.getValue());
    }

    @Override
    public int compareTo(SkewChartPoint o)
    {
        // A null other point makes this point sort first.
        if (o == null) return -1;

        return DoubleMath.compare(getValue(), o.getValue());
    }
}
