package com.ib.chart.axis;

import com.ib.jolt.util.DontObfuscate;

import jutils.MutableValue;

/**
 * An axis that keeps its own crosshair value, which {@link CrosshairUpdater} sets as the mouse
 * moves; NaN means no crosshair.
 */
@DontObfuscate
public interface CrosshairOwner {

    MutableValue<Double> crosshair();
}
