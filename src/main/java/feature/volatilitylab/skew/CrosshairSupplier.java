package feature.volatilitylab.skew;

import jutils.ValueSupplier;

/**
 * Returns the plot's current domain crosshair on every call instead of caching it.
 */
class CrosshairSupplier implements ValueSupplier<Double> {
    final SkewChartPanel2 owner;

    CrosshairSupplier(SkewChartPanel2 owner) { this.owner = owner; }

    @Override public final Double get() { return SkewChartPanel2.getPlot(owner).getDomainCrosshairValue(); }
}
