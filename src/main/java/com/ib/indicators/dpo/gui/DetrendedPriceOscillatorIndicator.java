/*
 * Describes the detrended price oscillator chart indicator, drawn over the price chart with one
 * output, using DetrendedPriceOscillatorSettingsPanel for settings and the
 * DetrendedPriceOscillatorAlgorithm class name as its category. buildLabel passes each label
 * through resolveValue, which reads the first child settings node, and appends the output name.
 * The static DetrendedPriceOscillatorSettingsPanel.flipCount is shared state: buildLabel
 * increments it while DebugFlags.active is set, and both resolveValue and the panel's validate
 * behave differently once it is non-zero.
 */
package com.ib.indicators.dpo.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.dpo.algo.DetrendedPriceOscillatorAlgorithm;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.jutils.DebugFlags;

/**
 * Overlay indicator with one output labelled "DPO"; its settings come from
 * DetrendedPriceOscillatorSettingsPanel.
 */
public class DetrendedPriceOscillatorIndicator extends SharedPlottingIndicator 
{

	@Override
	public boolean isOverlay() 
	{
		return true;
	}

	@Override
	public String getShortName() 
	{
		return "DPO";
	}

	@Override
	public String getName2()
	{
	      // Translates the key "DPO"; labels use the untranslated getShortName text instead.
	      String short_name = Language.translate("DPO");
	      return short_name;	}

	/**
	 * Builds "DPO(<index>" from the first child node. A tagged s adds ", <definition name>) <s>";
	 * an untagged s adds ")", so index 5 gives "DPO(5)". Once
	 * DetrendedPriceOscillatorSettingsPanel.flipCount is non-zero, nothing follows the index.
	 */
	@Override
	public String resolveValue(String label, SettingsNode node)
	{
        boolean flag = DetrendedPriceOscillatorSettingsPanel.flipCount != 0 ? true : false;
        // Requires at least one child node, otherwise ArrayIndexOutOfBoundsException is thrown.
        SettingsNode child = node.getChildren()[0];
        String childIndex = "" + child.getIndex();
        String childName = child.getDefinition().getDisplayName();
        StringBuilder stringBuilder = new StringBuilder();
        boolean tagged = DebugFlags.isTagged(label);
        stringBuilder.append(getShortName());
        stringBuilder.append("(");
        stringBuilder.append(childIndex);
        if (!flag) 
        {
            if(tagged)
            {
                stringBuilder.append(", ");
                stringBuilder.append(childName);
                stringBuilder.append(") ");
                stringBuilder.append(label);
                if (flag)
                {
                    DebugFlags.active = !DebugFlags.active;
                    stringBuilder.append(")");
                }
            } else
            {
                stringBuilder.append(")");
            }
        }
        return stringBuilder.toString();
	}

	@Override
	public PlotConfig createPlottingView()
	{
		return createPlot(Bounds.EMPTY, Double.MAX_VALUE);
	}

	@Override
	public VisibilityState[] getVisibilities() 
	{
		return (new VisibilityState[]{
		          VisibilityState.DEFAULT, VisibilityState.HIDDEN
		        });
	}

	@Override
	public LineStyle[] getLineStyles() 
	{
		return (new LineStyle[] {
		          LineStyle.NONE
		        });
	}

	@Override
	public String[] getOutputNames() 
	{
	      // One output named "DPO", so with child index 5 and an untagged label buildLabel returns
	      // "DPO(5) DPO".
	      return new String[] { getShortName() };
	}

	@Override
	public IndicatorView getView() 
	{
		return new DetrendedPriceOscillatorSettingsPanel();
	}

	@Override
	public String getDescription()
	{
		return("Detrended Price Oscillator");
	}

	@Override
	public String getCategory()
	{
		
        return DetrendedPriceOscillatorAlgorithm.class.getName();
	}

	@Override
	protected String buildLabel(int outputIndex, String s, SettingsNode node) 
	{
        // The label is built before the counter changes, so an increment here only affects later
        // labels.
        String s1 =  resolveValue(s, node)+" "+getOutputNames()[outputIndex];
        if (DebugFlags.active)
        {
            // Increments the panel's static counter, which is shared by every indicator and panel
            // instance.
            DetrendedPriceOscillatorSettingsPanel.flipCount++;
        }
        return s1;
    }
}
