/*
 * Asynchronous step that turns a spread quote into a volatility result for the quote's contract.
 * Outside test mode, a contract whose security type has no option model gets an error result at
 * once. For any other contract its option model is requested, and OptionModelRequestHandler
 * carries the request, callback and cancel handle forward.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.SpreadQuote;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.AsyncCancelable;
import jutils.thread.AsyncOperation;

final class ContractScanHandler implements
		AsyncOperation<SpreadQuote, VolatilityResult> {

	@Override
	public void execute(SpreadQuote request, final AsyncCancelable cancellable,
			final Callback<VolatilityResult> callback) {

		boolean skipElse = SpreadAnalyzerBase.testMode;
		final Article contract = request.getContract();
		if (!skipElse) {
			if (!contract.getSecType().hasOptionModel()) {
				callback.execute(new VolatilityResult("Contract can have no option model"));
				return;
			}
		}

		contract.requestOptionModel(new OptionModelRequestHandler(this, request, callback, cancellable,
				contract));
		if (!skipElse) {
			return;
		}
		callback.execute(new VolatilityResult("Contract can have no option model"));
	}
}
