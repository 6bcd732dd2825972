/*
 * Describes one indicator type: class name, display and help text, parameter visibility, output
 * line styles and overlay placement. It also builds the type's plot configuration and calculator.
 */
package com.ib.support.indicator;

import com.ib.support.indicator.view.PlotConfig;

public interface IndicatorDefinition {

    public String getClassName();
    
    public String getDisplayName();
    
    public String getCategory();
    
    public String getTooltip();
    
    public boolean isOverlay();
    
    public IndicatorContext getContext();

    public VisibilityState[] getParameters();

    public LineStyle[] getOutputs();

    public RangedValue getMeasure();
    
    public String getHelpText();
    
    PlotConfig createView(int digits);
    /**
     * Outputs come before inputs here, the reverse of IndicatorCalculator.calculate's parameter
     * order.
     */
    IndicatorCalculator createInstance(SettingsNode settings, MutableSeries[] out, Series[] series);
}
