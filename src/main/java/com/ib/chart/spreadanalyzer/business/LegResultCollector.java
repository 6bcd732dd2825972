/*
 * Turns one spread leg's quote into a SpreadPosition once that leg's EC hierarchy resolves, and
 * adds it to a list shared by all legs of the same scan. Each collector knows how many results the
 * scan expects. The collector whose addition brings the list to that size calls
 * SpreadAnalyzerRiskNav.handleScanResponseOf with the full list. Leg callbacks may finish in any
 * order, so only the count decides which one proceeds.
 */
package com.ib.chart.spreadanalyzer.business;

import jalrotor.models.ResultCallback;

import java.util.List;

import jclient.Article;

import jcomb.ComboLeg;

import jfix.Side;

import sollerex.AggregatedPricescanResponseIf;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.chart.spreadanalyzer.SpreadPosition;
import com.ib.chart.spreadanalyzer.SpreadQuote;

class LegResultCollector implements ResultCallback<EcHierarchy> {
    private final SpreadAnalyzerRiskNav analyzer;
    private final Article contract;
    private final boolean isFixedOffset;
    private final ComboLeg orderLeg;
    private final int baseOffset;
    private final int stepOffset;
    private final Integer lowerBound;
    private final Integer upperBound;
    private final PriceScanParams builder;
    private final int expectedCount;
    private final List results;
    private final AggregatedPricescanResponseIf response;

    LegResultCollector(
            SpreadAnalyzerRiskNav analyzer,
            Article contract, boolean isFixedOffset,
            ComboLeg orderLeg,
            int baseOffset, int stepOffset,
            Integer lowerBound,
            Integer upperBound,
            List results, int expectedCount,
            AggregatedPricescanResponseIf response, PriceScanParams builder) {
        this.analyzer = analyzer;
        this.contract = contract;
        this.isFixedOffset = isFixedOffset;
        this.orderLeg = orderLeg;
        this.baseOffset = baseOffset;
        this.stepOffset = stepOffset;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.results = results;
        this.expectedCount = expectedCount;
        this.response = response;
        this.builder = builder;
    }

    @Override
    public void execute(EcHierarchy context) {
        final boolean b = SpreadAnalyzerBase.testMode;
        // extract quote
        SpreadQuote quote = context.getSpreadQuote(contract);

        // Outside test mode, a fixed-offset leg gets quantity zero. Otherwise the base offset is
        // signed by the order leg's side: base 3 gives 3 on a buy and -3 on a sell. With no order
        // leg, the base offset stays unsigned.
        final int quantity = !b && isFixedOffset ? 0 : !b && orderLeg != null ? (Side.isBuy(orderLeg.getSide()) ? baseOffset : -baseOffset) : baseOffset;
        final int step = !b && isFixedOffset ? 0 : stepOffset;

        // Outside test mode, the limit is zero for fixed offsets; otherwise it is the lower bound
        // if set, else the upper bound, else zero. For example, a null lower bound and an upper
        // bound of 5 give 5.
        int limit = !b && isFixedOffset ? 0 : b || lowerBound != null ? lowerBound : upperBound != null ? upperBound : 0;
        
        // make result object
        final SpreadPosition result = SpreadAnalyzerRiskNav.createResultOf(analyzer, quote, quantity, step, limit);

        // add to collection
        boolean readyForResponse;
        // The lock covers both the add and the size check, so two concurrent leg callbacks cannot
        // both reach, or both miss, the expected count.
        synchronized (results) {
        	results.add(result);
        	readyForResponse = b || results.size() == expectedCount;
        }

        // is ready?
        if (b ||  readyForResponse)
        {
			// Runs outside the lock, so handling the scan response does not block other legs from
			// adding.
			SpreadAnalyzerRiskNav.handleScanResponseOf(context, response, results, builder);
        }
    }

}
