package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;

import belvalio.WindowGroup;

/**
 * The context of the charts outside any window group.
 */
class DefaultController extends SpreadAnalyzerController {

    DefaultController() {
        super(new RiskNavCache(new SpreadAnalyzerRiskNav()), WindowGroup.GROUP_NONE);
    }
}
