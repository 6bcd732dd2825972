/*
 * Registers on balance volume as a chart indicator with a localized name, "OBV" as both short name
 * and description, an empty settings view, and OnBalanceVolumeCalculator's class name as its
 * category.
 */
package com.ib.indicators.ovb;

import com.ib.indicators.basic.SimpleSeparateIndicator;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

/**
 * On balance volume in its own pane, without settings; OnBalanceVolumeCalculator calculates it.
 */
public class OnBalanceVolumeIndicator extends SimpleSeparateIndicator {

    @Override public String getName2() { return Language.get("On_Balance_Volume"); }

    @Override public String getShortName() { return "OBV"; }

    @Override public IndicatorView getView() { return IndicatorView.EMPTY_VIEW; }

    @Override public String getDescription() { return "OBV"; }

    /**
     * Moving or renaming the calculator class changes this value.
     */
    @Override public String getCategory() { return OnBalanceVolumeCalculator.class.getName(); }
}
