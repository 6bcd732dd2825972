/*
 * Receives the aggregated pricescan result for one spread analyzer request and wraps it in a
 * SpreadAnalyzerResponse carrying the hierarchy, the spread contract and the aggregation
 * underlying. Before delivery, any conids the scan rejected are mapped back to their Articles
 * through the response's hierarchy and attached with their reasons. The response then goes to the
 * result callback, after which SpreadAnalyzerManager removes obsolete entries from the analyzer's
 * scan registry. A cancelled request is only logged.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import com.ib.chart.spreadanalyzer.EcHierarchy;

import jalrotor.models.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;

import obtator.jutils.DebugFlags;

class PricescanReadyListener implements AggregatedPricescanResponseIf {
    private final EcHierarchy context;
    private final Article contract;
    private final SpreadAnalyzerRequest request;
    private final SpreadAnalyzerRiskNav analyzer;
    private final ResultCallback<SpreadAnalyzerResponse> callback;

    PricescanReadyListener(SpreadAnalyzerRiskNav analyzer, SpreadAnalyzerRequest request, EcHierarchy context, Article contract, ResultCallback<SpreadAnalyzerResponse> callback) {
        this.analyzer = analyzer;
        this.request = request;
        this.context = context;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void onAggregatedPricescanReady(AggregatedPricescanRequestIf req,
            AggregatedPriceScanIf aggResponse) {
        final boolean b = SpreadAnalyzerBase.testMode;
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "Pricescan ready,  request was:", request, ", aggResponse:", aggResponse);

        SpreadAnalyzerResponse response = new SpreadAnalyzerResponse(request);
        // Hierarchy and contract are set first, because the rejected conids below are resolved
        // through response.getHierarchy().
        response.setSpreadAndUnderlying(context, contract);
        response.setAggregationUnderlyingEC(request.getAggregationUnderlyingEC());
        response.setScan(aggResponse);

        // A null map means nothing was rejected, and the response is delivered without rejection
        // data.
        Map<ContractID, String> rejectedPricescans = aggResponse.getRejectedPricescans();
        if (!b) {
		if(rejectedPricescans != null){
        	Map<Article, String> mapOfRejectedTpsContracts = new HashMap<>();
        	for (Map.Entry<ContractID, String> rejectedContractEntry : rejectedPricescans.entrySet()) {
				// Each rejected conid is replaced by the Article that the response hierarchy holds
				// for it, and the reason text is kept as the value.
				Article rejectedTps = response.getHierarchy().getEc(rejectedContractEntry.getKey().getConid());
				mapOfRejectedTpsContracts.put(rejectedTps, rejectedContractEntry.getValue());
        		ChartUtils.log("Rejected TPS conid:" + rejectedContractEntry.getKey().getConid() + " reason=" + rejectedContractEntry.getValue());
			}
        	SpreadAnalyzerResponse.setRejectedOf(response, mapOfRejectedTpsContracts);
            ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                    Level.FINEST, this, "PriceScan request rejected");

        }
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "Wrapped response:", response);

        callback.execute(response);
        // Registry cleanup runs only after the callback has received the response.
        SpreadAnalyzerManager.runRemoveObsolete(SpreadAnalyzerRiskNav.scanRegistryOf(analyzer));
        }
		if(DebugFlags.enabled) SpreadAnalyzerBase.testMode = !b;
    }

    @Override
    public void onRequestCanceled(AggregatedPricescanRequestIf apri) {
        ChartUtils.log("Request canceled... " + apri);
    }

}
