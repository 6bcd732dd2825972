/*
 * Registers the accumulation/distribution line as a chart indicator. It supplies a localized name,
 * the short name "A/D", an empty settings view and the calculator's class name as its category.
 */
package com.ib.indicators.accumulation;

import com.ib.indicators.basic.SimpleSeparateIndicator;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

/**
 * Accumulation/distribution line in its own pane, without settings; AccumulationCalculator
 * calculates it.
 */
public class AccumulationIndicator extends SimpleSeparateIndicator {

    @Override public String getName2() { return Language.get("Accumulation_Distribution"); }

    @Override public String getShortName() { return "A/D"; }

    @Override public IndicatorView getView() { return IndicatorView.EMPTY_VIEW; }

    @Override public String getDescription() { return "Accumulation/Distribution Line"; }

    /**
     * The category is AccumulationCalculator's fully qualified class name, so moving or renaming
     * that class changes this value.
     */
    @Override public String getCategory() { return AccumulationCalculator.class.getName(); }
}
