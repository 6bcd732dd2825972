/*
 * Supplies the WMA's names, description and settings panel to the moving-average framework. Its
 * category names WeightedMovingAvgCalculator as the class that computes it.
 */
package com.ib.indicators.wma;

import com.ib.indicators.ma.DefaultAvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

public class WeightedMovingAvgIndicator extends MovingAvgIndicator {
    private static final String SHORT_NAME = "WMA";

    @Override
    public String getName2() {
        // getView passes this same key to its panel.
        return Language.get("Weighted_Moving_Avg");
    }

	@Override
	public String getShortName() {
		return SHORT_NAME;
	}

    @Override
    public IndicatorView getView() {
        return new DefaultAvgLengthPanel("Weighted_Moving_Avg");
    }

	@Override
	public String getDescription() {
		return "Weighted Moving average";
	}

	@Override
	public String getCategory() {
		// The category holds the calculator's fully qualified class name.
		return WeightedMovingAvgCalculator.class.getName();
	}
}
