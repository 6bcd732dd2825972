/*
 * Supplies the owning skew chart's domain crosshair value, read from its plot on each call.
 */
package feature.volatilitylab.skew;

import jutils.ValueSupplier;

class CrosshairSupplier implements ValueSupplier<Double> {
    final SkewChartView owner;

    CrosshairSupplier(SkewChartView owner) { this.owner = owner; }

    @Override public final Double get() { return SkewChartView.getPlot(owner).getDomainCrosshairValue(); }
}
