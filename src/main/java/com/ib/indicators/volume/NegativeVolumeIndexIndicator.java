/*
 * Declares the negative volume index for its own pane, with no settings view. getCategory names
 * the nested VolumeIndexCalculator.Negative, which moves the index only on bars where volume
 * falls.
 */
package com.ib.indicators.volume;

import com.ib.indicators.basic.SimpleSeparateIndicator;
import com.ib.support.indicator.IndicatorView;

/**
 * Negative volume index in its own pane, without settings.
 */
public class NegativeVolumeIndexIndicator extends SimpleSeparateIndicator {

    @Override public String getName2() { return "NVI"; }

    @Override public String getShortName() { return "NVI"; }

    @Override public IndicatorView getView() { return IndicatorView.EMPTY_VIEW; }

    @Override public String getDescription() { return "Negative Volume Index"; }

    @Override public String getCategory() { return VolumeIndexCalculator.Negative.class.getName(); }
}
