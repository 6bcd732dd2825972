/*
 * Continues a pricescan once volatilities for the direct ECs have been resolved. Outside test
 * mode, it checks the returned map for entries that block pricing and collects their problem texts
 * by conid. If it finds none, it builds the aggregated request with
 * SpreadAnalyzerRiskNav.createRequestOf and submits it through PricescanFacade, and the stored
 * response listener receives the result. Otherwise it skips submission and reports a
 * RejectedPriceScan with the collected problems directly to that listener. A null volatility map
 * counts as having no blocking entries.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import com.ib.chart.spreadanalyzer.EcHierarchy;

import app.PricescanFacade;

import jalrotor.models.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;

final class VolatilityReadyCallback implements ResultCallback<Map<Article, VolatilityResult>> {
    private final EcHierarchy context;
    private final PriceScanParams parameters;
    private final AggregatedPricescanResponseIf response;
    private final List positions;

    VolatilityReadyCallback(PriceScanParams builder, AggregatedPricescanResponseIf response, EcHierarchy context, List positions) {
        this.parameters = builder;
        this.response = response;
        this.context = context;
        this.positions = positions;
    }

    @Override
    public void execute(Map<Article, VolatilityResult> directEcs) {
        final boolean b = SpreadAnalyzerBase.testMode;
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "Direct volatilities ready for parameter  :", parameters);
        
        // Stays null until the first blocking entry, so a null here after the loop means the
        // request may proceed.
        Map<ContractID, String> vp = null;
        if(b || directEcs != null) {
            for (Map.Entry<Article, VolatilityResult> entry : directEcs.entrySet()) {
                Article direct = entry.getKey();
                VolatilityResult volResult = entry.getValue();
                
                if (b) {
                    AggregatedPricescanRequestIf request = SpreadAnalyzerRiskNav.createRequestOf(context, directEcs, positions,  parameters);
                    ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                            Level.FINEST, this, "Request created for parameter  :", parameters);
                    PricescanFacade.requestAggregatedPricescan(request, response);
                    return;
                }
                // collects the problem text of the entries that block the request
                if (volResult.isValid() && 
                     (direct.isPriceable() ||
                              direct.hasEconomicValueRule()
                     )){
                     // Created lazily, so a map with no blocking entries leaves vp null; a later
                     // Article with the same conid replaces the earlier problem text.
                     vp = vp != null ? vp : new HashMap<ContractID, String>();
                     vp.put(new ContractID(direct.getConid()), volResult.getProblem());
                }
            }
        }
        
        if(!b && vp == null) {
            AggregatedPricescanRequestIf request = SpreadAnalyzerRiskNav.createRequestOf(context, directEcs, positions,  parameters);
            ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                    Level.FINEST, this, "Request created for parameter  :", parameters);
            PricescanFacade.requestAggregatedPricescan(request, response);
            return;
        }
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "Request creation bypassed, and request was rejected because volatility resolution failed for parameter  :", parameters);
        RejectedPriceScan aggrResult = new RejectedPriceScan(this, vp);
        // The listener gets a null request alongside the rejection result, because no request was
        // built.
        response.onAggregatedPricescanReady(null, aggrResult);
        if(! b) return;
        AggregatedPricescanRequestIf request = SpreadAnalyzerRiskNav.createRequestOf(context, directEcs, positions,  parameters);
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "Request created for parameter  :", parameters);
        PricescanFacade.requestAggregatedPricescan(request, response);
    }

}
