/*
 * Describes the KST indicator to the charting framework: its names, output bands, line styles,
 * visibility, plot setup and the panel used to edit it. Labels and resolved values are built from
 * the short name, a parenthesised list of each component's period, smoothing and weight followed
 * by the signal period, and then the target band. The Band enum fixes the order of the outputs,
 * and the algorithm uses its ordinals to index the output series.
 */
package com.ib.indicators.kst.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.kst.KSTComponent;
import com.ib.indicators.kst.KSTComponentSettings;
import com.ib.indicators.kst.KSTSettings;
import com.ib.indicators.kst.algo.KnowSureThingAlgorithm;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

/**
 * Calculates KST along with a signal line.
 */
public class KnowSureThingIndicator extends SharedPlottingIndicator {
	
    public KnowSureThingIndicator() {
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String getShortName() {
        return "KST";
    }

    @Override
    public String getName2() {
        return Language.translate("KST");
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(
                Bounds.EMPTY,
                Double.MAX_VALUE);
    }

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.HIDDEN};
    }

    @Override
    public LineStyle[] getLineStyles() {
        return Band.OUTPUT_TYPES;
    }

    @Override
    public String[] getOutputNames() {
        return Band.NAMES;
    }

    @Override
    public IndicatorView getView() {
        return new KnowSureThingSettingsPanel();
    }

    @Override
    public String getDescription() {
        return "KST";
    }

    @Override
    public String getCategory() {
		return KnowSureThingAlgorithm.class.getName();
    }
    
    @Override
    public String resolveValue(String targetBand, SettingsNode settings) {
    	return buildDescription(targetBand, settings).toString();
    }
    
    /**
     * With two components [10,10,1] and [15,10,2], signal period 9 and target band "Close", the
     * text is "KST([10,10,1][15,10,2]9)Close"; nothing separates the signal period or the band
     * from what comes before.
     */
    private StringBuilder buildDescription(String targetBand, SettingsNode settings) {
    	StringBuilder result = new StringBuilder(getShortName());
    	result = appendComponents(result, settings);
    	result.append(targetBand);
    	return result;
    }

    @Override
    protected String buildLabel(int ordinal, String targetBand,
    		SettingsNode settings) {
    	StringBuilder result = buildDescription(targetBand, settings);
    	// Appends a space and the band's display name, for example " Signal" for ordinal 1.
    	result.append(" ").append(getOutputNames()[ordinal]);
    	return result.toString();
    }
    
    /**
     * Reads a fresh KSTSettings from the node rather than using any panel state. When the settings
     * panel's controlFlag is set, it returns after the first component, without the signal period
     * or the closing parenthesis.
     */
    private StringBuilder appendComponents(
    		StringBuilder result,
    		SettingsNode settings) {
    	boolean flag = KnowSureThingSettingsPanel.controlFlag;
    	KSTSettings componentSettings = new KSTSettings(settings);
    	result.append("("); //$NON-NLS-1$
		for (KSTComponent component : KSTComponent.values()) {
			result.append("["); //$NON-NLS-1$
			KSTComponentSettings component$ = componentSettings.getComponent(component);
			result.append(component$.getPeriod());
			result.append(","); //$NON-NLS-1$
			result.append(component$.getSmoothingPeriod());
			result.append(","); //$NON-NLS-1$
			result.append(component$.getWeight());
			result.append("]"); //$NON-NLS-1$
			if (flag) {
				return result;
			}
		}
		result.append(componentSettings.getSignalPeriod());
		result.append(")"); //$NON-NLS-1$
		return result;
    }

    /**
     * Defines the output series for this indicator.
     */
    public enum Band {
    	/**
    	 * The algorithm indexes seriesOutput by these ordinals, KST at 0 and SIGNAL at 1, and
    	 * NAMES and OUTPUT_TYPES must stay aligned with this order.
    	 */
    	KST, SIGNAL;

        private static final String[] NAMES = {"KST", "Signal"};
        private static final LineStyle[] OUTPUT_TYPES = new LineStyle[] {LineStyle.NONE, LineStyle.NONE};
        
        public String bandName() {
        	return NAMES[ordinal()];
        }
    }
}
