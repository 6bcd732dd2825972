/*
 * Waits for an EC hierarchy to be resolved, logs that at FINEST level, and then hands it to
 * SpreadAnalyzerRiskNav.handleScanResponseOf together with the stored pricescan parameters,
 * response listener and positions.
 */
package com.ib.chart.spreadanalyzer.business;

import jalrotor.models.ResultCallback;

import java.util.List;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

import sollerex.AggregatedPricescanResponseIf;

import com.ib.chart.spreadanalyzer.EcHierarchy;

class EcHierarchyCallback implements ResultCallback<EcHierarchy> {
    private final SpreadAnalyzerRiskNav analyzer;
    private final AggregatedPricescanResponseIf response;
    private final PriceScanParams builder;
    private final List positions;

    EcHierarchyCallback(SpreadAnalyzerRiskNav analyzer, PriceScanParams builder, AggregatedPricescanResponseIf apri, List positions) {
        this.analyzer = analyzer;
        this.builder = builder;
        response = apri;
        this.positions = positions;
    }

    @Override
    public void execute(EcHierarchy context) {
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "EC hierarchy resolved for:", builder);

        // The context for the scan is the hierarchy passed in here, not a stored one.
        SpreadAnalyzerRiskNav.handleScanResponseOf(context, response, positions,  builder);
    }

}
