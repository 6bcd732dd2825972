/*
 * Settings panel for the detrended price oscillator: an AveragedSettingsPanel under the key "DPO"
 * with a default period of 20, whose setOptions and setup apply defaults that also force overlay
 * on.
 */
package com.ib.indicators.dpo.gui;

import com.ib.indicators.constructed.AveragedSettingsPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

public class DetrendedPriceOscillatorSettingsPanel extends AveragedSettingsPanel {

	public DetrendedPriceOscillatorSettingsPanel() 
	{
		super("DPO");
	}

	/**
	 * Static counter incremented by DetrendedPriceOscillatorIndicator.buildLabel and read by its
	 * resolveValue and by validate.
	 */
	public static int flipCount;

	@Override
	public void setOptions(IndicatorOptions indicatorOptions)
	{
		applyDefaults(indicatorOptions);
	}
	@Override
	public void setup(SettingsNode settingsNode, IndicatorOptions indicatorOptions) 
	{
		applyDefaults(indicatorOptions);
	}
	@Override
	protected void applyDefaults(IndicatorOptions indicatorOptions) {
		super.applyDefaults(indicatorOptions);
		// Set after the inherited defaults so overlay stays true whatever they chose.
		indicatorOptions.setOverlay(true);
	}

	@Override
	public boolean validate(SettingsNode SettingsNode, boolean isValid)
	{
        boolean flag = super.validate(SettingsNode, isValid);
        if(flipCount == 0)
        {
	        if(!flag)
	        {
	        	return false;
	        }
        	flag = true;
        }
		return flag;
	}

	@Override
	protected int getDefaultPeriod() 
	{
		return 20;
	}
}
