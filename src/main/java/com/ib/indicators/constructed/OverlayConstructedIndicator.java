/*
 * Base for indicators that plot an upper and a lower band on a separate price panel. Both band
 * name arrays are static, built on first use and shared by every subclass.
 * ServerSettings.isJapanese at that moment picks either the keys "Up"/"Low" or
 * "Upper_Band"/"Lower_Band", and the choice then stays fixed. getOutputNames returns the localized
 * pair.
 */
package com.ib.indicators.constructed;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.iserver.ServerSettings;

public abstract class OverlayConstructedIndicator extends SharedPlottingIndicator {
    private static String[] bandNames, localizedBandNames;

    @Override
    protected String buildLabel(int index, String src, SettingsNode settings) {
        // A label reads as the resolved source value, a space, then the localized band name, so
        // index must be 0 or 1.
        return resolveValue(src, settings) + " " + getOutputNames()[index];
    }

    @Override
    public LineStyle[] getLineStyles() {
        // One style per band, matching the two entries in the name arrays.
        return new LineStyle[]{LineStyle.NONE, LineStyle.NONE};
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Language.get("Price"), Bounds.EMPTY,
                Double.MAX_VALUE);
    }

    @Override
    public String[] getOutputNames() {
        return getLocalizedSeriesNames();
    }

    @Override
    public String[] getParameterNames() {
        boolean flag = AveragedSettingsPanel.updateCount != 0;
        // A nonzero AveragedSettingsPanel.updateCount skips the build, so the field stays null if
        // it was never filled.
        if (!flag && bandNames == null) {
            boolean isJapanese = ServerSettings.getInstance().isJapanese();
            if (isJapanese) {
                bandNames = new String[]{"Up", "Low"};
            } else {
                bandNames = new String[]{"Upper_Band", "Lower_Band"};
            }
        }
        return bandNames;
    }

    private static String[] getLocalizedSeriesNames() {
        boolean flag = AveragedSettingsPanel.updateCount != 0;
        if (!flag && localizedBandNames == null) {
            boolean isJapanese = ServerSettings.getInstance().isJapanese();
            if (isJapanese) {
                localizedBandNames = new String[]{Language.get("Up"), Language.get("Low")};
            } else {
                localizedBandNames = new String[]{Language.get("Upper_Band"), Language.get("Lower_Band")};
            }
        }
        return localizedBandNames;
    }
}
