/*
 * Application-wide settings for the performance scenario tool, mainly the last chosen scenario
 * type. New tabs without a choice of their own start from that type. It has no config name, hotkey
 * manager or button manager, and it is not user editable.
 */
package feature.performance.scenario.model;

import feature.performance.scenario.PerformanceScenarioType;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class PerformanceScenarioTraderConfig extends TraderConfig {

    /**
     * Written by the event listener on each scenario change; null until the first one.
     */
    private PerformanceScenarioType m_scenarioType;

    public void setScenarioType( PerformanceScenarioType type){
        m_scenarioType = type;
    }

    public PerformanceScenarioType getScenarioType(){
        if ( PerformanceScenarioEvent.bypass) return m_scenarioType;
        // A config that was never set reads as DEFAULT, MOVE_30.
        return m_scenarioType != null ? m_scenarioType : PerformanceScenarioType.DEFAULT;
    }

    /** What new contents start from: the last chosen scenario type. */
    public PerformanceScenarioType getDefaults() {
        return getScenarioType();
    }

    @Override
    public String getConfigName() {
        return null;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return null;
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    public PerformanceScenarioTraderConfig(){
        super( ConfigType.PERFORMANCE_SCENARIO);
    }
}
