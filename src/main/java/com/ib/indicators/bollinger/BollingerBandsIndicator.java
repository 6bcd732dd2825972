/*
 * Describes the Bollinger Bands indicator to its framework: names, category, settings panel,
 * output visibilities and a label built from its settings. The label reads the averaging period
 * and the average type's display name from the first settings child, and the number of deviations
 * from "calculationParameter", the same keys BandsCalculator reads.
 */
package com.ib.indicators.bollinger;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class BollingerBandsIndicator extends OverlayConstructedIndicator {

    private static final String BOLLINGER_CODE = "BOL";
    private static final String ABBREVIATION = "BB";

    @Override
    public String getName2() {
        return Language.a("Bollinger_Bands");
    }

    @Override
    public String getShortName() {
        return BOLLINGER_CODE;
    }

    @Override
    public String resolveValue(String name, SettingsNode settings) {
		int depth = BandsCalculator.guardDepth;
		SettingsNode param = settings.getChildren()[0];
		// This is the same first-child index that BandsCalculator uses as its period.
		String averagePeriod = "" + param.getIndex();
		String averageType = param.getDefinition().getDisplayName();
		double numDeviations = settings.getDouble("calculationParameter");

		StringBuilder text = new StringBuilder();
		// The short form gives "BB(9,2.0)" for period 9 and 2.0 deviations. When isFullName holds
		// and guardDepth is zero, the label is "BOL(9, 2.0 - " followed by the average type, ") "
		// and the name.
		boolean hasName = DebugFlags.isFullName(name);
		text.append(hasName ? getShortName() : ABBREVIATION);
		text.append("(");
		text.append(averagePeriod);
		text.append(",");
		if (depth == 0) {
			if (hasName) text.append(" ");
			text.append(numDeviations);
		}
		if (hasName) {
			text.append(" - ");
			text.append(averageType);
			text.append(") ");
			text.append(name);
			if (depth != 0) {
				DebugFlags.TRACE = !DebugFlags.TRACE;
				text.append(")");
			}
		} else {
			text.append(")");
		}
		return text.toString();
    }

    @Override
    public VisibilityState[] getVisibilities() {
        // Output 0 is always visible and output 1 hidden.
        return new VisibilityState[] {VisibilityState.ALWAYS,
                VisibilityState.HIDDEN
        };
    }

    @Override
    public IndicatorView getView() {
        return new BollingerBandsSettings();
    }

    @Override
    public String getDescription() {
        return "Bollinger Bands";
    }

    @Override
    public String getCategory() {
        // The category is the calculator's fully qualified class name, which ties this indicator
        // to BandsCalculator.
        return BandsCalculator.class.getName();
    }

    @Override
    public String getOutputName(int index) {
        // Index 0 is the moving average, both here and in getParameterName; every other index
        // falls back to the parent.
        return index == 0 ? Language.a("Moving_Average") : super.getOutputName(index);
    }

    @Override
    public String getParameterName(int index) {
        return index == 0 ? "Moving_Average" : super.getParameterName(index);
    }

}
