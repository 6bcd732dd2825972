package com.ib.support.indicator;

import com.ib.support.indicator.view.PlotConfig;

/**
 * Indicator with its names, parameters, outputs and display settings.
 */
public interface IBIndicator extends IndicatorContext
{
	/**
	 * Double.MAX_VALUE, the same marker that Bounds uses for an unset end.
	 */
	public static final double UNSET_VALUE = Double.MAX_VALUE;
	
	String getName2();
	
	String getShortName();
	
	boolean isOverlay();
	
	VisibilityState[] getVisibilities();

	LineStyle[] getLineStyles();
	
	String getDescription();
	
	String getCategory();

	String[] getParameterNames();

	String[] getOutputNames();

	String getParameterName(final int index);

	public String getOutputName(final int index);
	
	PlotConfig getOutputView(final int index);

	/** The output names, each after the short name and a space. */
	String[] getPrefixedOutputNames();

	/** The label of each output for the named series and settings. */
	String[] getLabels(String name, SettingsNode settings);

	boolean hasCustomEditor();
}
