/*
 * Describes the Chaikin Money Flow indicator: short name CMF, a localized title, a simplified
 * length panel defaulting to 21 bars, and CmfCalculator's class name as its category. invertFlag
 * is static state that CmfCalculator reads.
 */
package com.ib.indicators.chaikinmoneyflow;

import com.ib.indicators.SimplifiedAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

public class ChaikinMoneyFlowIndicator extends SeparateMovingAvgIndicator {
    public static boolean invertFlag;
    private static final String nameKey = "Chaikin_Money_Flow";

    @Override
    public String getShortName() {
        return "CMF";
    }

    @Override
    public IndicatorView getView() {
        return new SimplifiedAvgLengthPanel(nameKey, 21);
    }

    @Override
    public String getName2() {
        return Language.get(nameKey);
    }

    @Override
    public String getCategory() {
        return CmfCalculator.class.getName();
    }

    @Override
    public String getDescription() {
        return "CMF";
    }
}
