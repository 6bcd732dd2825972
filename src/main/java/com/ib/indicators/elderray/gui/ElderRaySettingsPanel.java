/*
 * Settings panel for the Elder-Ray indicator: an AveragedSettingsPanel under the key "Elder_Ray"
 * with a default period of 13, where setOptions and setup both just apply the inherited defaults.
 */
package com.ib.indicators.elderray.gui;

import com.ib.indicators.constructed.AveragedSettingsPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

public class ElderRaySettingsPanel extends AveragedSettingsPanel {
    
    public ElderRaySettingsPanel(){
        super("Elder_Ray");
    }
    
    @Override
    public boolean validate(SettingsNode node, boolean is_valid)
    {
        // Reads ElderRayIndicator.flipCount; in either branch the returned value matches the
        // inherited result.
        boolean flag = super.validate(node, is_valid);
        if(ElderRayIndicator.flipCount == 0)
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
        return 13;
    }
    
    @Override
    public void setOptions(IndicatorOptions indicatorOptions) {
        applyDefaults(indicatorOptions);
    }
    
    @Override
    public void setup(SettingsNode settingsNode, IndicatorOptions indicatorOptions) {
        applyDefaults(indicatorOptions);
    }
    
}
