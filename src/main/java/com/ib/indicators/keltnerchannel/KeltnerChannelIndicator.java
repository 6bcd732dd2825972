package com.ib.indicators.keltnerchannel;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

/**
 * Keltner channel: bands a multiple of the average true range around a base average, which the
 * settings pick as for the Bollinger bands; KeltnerChannelCalculator calculates them.
 */
public class KeltnerChannelIndicator extends OverlayConstructedIndicator {

    @Override public String getName2() { return Language.get("Keltner_Channel"); }

    @Override public String getShortName() { return "KC"; }

    /** Like "KC(20, 2.0 - name of the base average) name". */
    @Override
    public String resolveValue(String name, SettingsNode node) {
        SettingsNode base = node.getChildren()[0];
        return getShortName() + "(" + base.getIndex() + ", " + node.getDouble("calculationParameter") + " - "
                + base.getDefinition().getDisplayName() + ") " + name;
    }

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[] {VisibilityState.ALWAYS, VisibilityState.HIDDEN};
    }

    @Override public IndicatorView getView() { return new KeltnerChannelSettings(); }

    @Override public String getDescription() { return "Keltner Channel"; }

    @Override public String getCategory() { return KeltnerChannelCalculator.class.getName(); }
}
