/*
 * Declares the positive volume index for its own pane, with no settings view. getCategory names
 * the nested VolumeIndexCalculator.Positive, which moves the index only on bars where volume
 * rises.
 */
package com.ib.indicators.volume;

import com.ib.indicators.basic.SimpleSeparateIndicator;
import com.ib.support.indicator.IndicatorView;

/**
 * Positive volume index in its own pane, without settings.
 */
public class PositiveVolumeIndexIndicator extends SimpleSeparateIndicator {

    @Override public String getName2() { return "PVI"; }

    @Override public String getShortName() { return "PVI"; }

    @Override public IndicatorView getView() { return IndicatorView.EMPTY_VIEW; }

    @Override public String getDescription() { return "Positive Volume Index"; }

    @Override public String getCategory() { return VolumeIndexCalculator.Positive.class.getName(); }
}
