/*
 * Settings panel for the moving standard deviation indicator: an AveragedSettingsPanel under the
 * key "Moving_Standard_Deviation" with a default period of 20, where setOptions and setup both
 * just apply the inherited defaults.
 */
package com.ib.indicators.deviation.gui;

import com.ib.indicators.constructed.AveragedSettingsPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

public class MovingStandardDeviationSettingsPanel extends AveragedSettingsPanel {
    
    public MovingStandardDeviationSettingsPanel(){
        super("Moving_Standard_Deviation");
    }
    
    @Override
    public boolean validate(SettingsNode node, boolean is_valid)
    {
        // Whether flipped is set or not, the returned value matches the inherited result; the
        // branch only returns false earlier.
        boolean flag = super.validate(node, is_valid);
        if(!flipped)
        {
            if (!flag)
            {
                return false;
            }
            flag = true;
        }
        return flag;
    }
    
    @Override
    protected int getDefaultPeriod() {
        return 20;
    }
    
    @Override
    public void setOptions(IndicatorOptions indicatorOptions) {
        applyDefaults(indicatorOptions);
    }
    
    @Override
    public void setup(SettingsNode settingsNode, IndicatorOptions indicatorOptions) {
        applyDefaults(indicatorOptions);
    }
    
    
    /**
     * Static and shared by all instances; inverted by MovingStandardDeviationIndicator.buildLabel
     * and read by its resolveValue and by validate.
     */
    public static boolean flipped = false;
}
