/*
 * Turns the answer to an option-model request for one contract into a VolatilityResult handed to
 * the Callback. When a model arrives and the AsyncCancelable gate is still open, it starts a
 * direct calculation, and a VolatilityCalculationListener later reports the implied volatility. A
 * rejection is reported at once as a problem result.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.SpreadQuote;
import com.ib.jolt.ref.contract.ContractID;

import jalrotor.models.Callback;

import jclient.PositionRequest;
import jclient.Article;

import jutils.AsyncCancelable;
import jutils.ChartUtils;

import optionmodel.EquityOptionModel;
import optionmodel.OptionModelResult;

class OptionModelRequestHandler extends PositionRequest {

	final SpreadQuote spreadAnalyzer;
	final Callback executor;
	final AsyncCancelable callbackGate;
	final Article contract;
	final com.ib.chart.spreadanalyzer.business.ContractScanHandler outer;

	OptionModelRequestHandler( final com.ib.chart.spreadanalyzer.business.ContractScanHandler contractScanHandler, final SpreadQuote spreadAnalyzer, final Callback executor, final AsyncCancelable gate, final Article contract) {
		outer = contractScanHandler;
		this.spreadAnalyzer = spreadAnalyzer;
		this.executor = executor;
		callbackGate = gate;
		this.contract = contract;
	}

	@Override
	public void onModel( final OptionModelResult model) {
		// The listener gets this handler so it can read the spread quote and reach the same
		// executor. It is built even when the gate is closed, but then no calculation starts.
		final VolatilityCalculationListener listener = new VolatilityCalculationListener( this, model, model);
		if ( !callbackGate.isCanceled() )
			model.calculate( listener, EquityOptionModel.CalculationMode.DIRECT);
	}

	@Override
	public void onRejected( final ContractID id, final String reason) {
		// The caller gets the reason as a problem result whatever the contract state; only the log
		// level depends on whether the contract has expired.
		executor.execute( new VolatilityResult( reason) );

		if ( contract.isExpired() ) {
			ChartUtils.logInfo( "Option model request was rejected, reason:" + reason + " contract: " + id);
			return;
		}

		ChartUtils.logWarning( "Option model request was rejected, reason:" + reason + " contract: " + id);
	}
}
