package com.ib.chart.spreadanalyzer.business;

import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;

/**
 * Answers to spread requests, as the price scan service makes them.
 */
public final class Responses {

	private Responses() {
	}

	public static SpreadAnalyzerResponse withScan(SpreadAnalyzerRequest request, AggregatedPriceScanIf scan) {
		SpreadAnalyzerResponse response = new SpreadAnalyzerResponse(request);
		response.setScan(scan);
		return response;
	}
}
