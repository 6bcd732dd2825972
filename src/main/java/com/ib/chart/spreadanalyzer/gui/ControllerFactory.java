package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.RiskNavProvider;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;

import java.util.HashMap;
import java.util.Map;

import belvalio.WindowGroup;

/**
 * Keeps one chart context per window group, so the charts of a group share their domain range;
 * the contexts share one scan service.
 */
class ControllerFactory {

    private final RiskNavProvider service = new RiskNavCache(new SpreadAnalyzerRiskNav());
    private final Map<WindowGroup, ChartContext> controllers = new HashMap<WindowGroup, ChartContext>();

    synchronized ChartContext getController(WindowGroup group) {
        if (group == null || WindowGroup.GROUP_NONE.equals(group)) {
            return SpreadAnalyzerController.getInstance();
        }
        ChartContext controller = controllers.get(group);
        if (controller == null) {
            controller = new SpreadAnalyzerController(service, group);
            controllers.put(group, controller);
        }
        return controller;
    }
}
