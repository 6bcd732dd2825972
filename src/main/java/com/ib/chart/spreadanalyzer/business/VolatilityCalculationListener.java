/*
 * Turns an option-model calculation into an implied volatility for the spread of an
 * OptionModelRequestHandler. Each update solves for the volatility that matches the spread quote's
 * mid price. Once that is a valid price, the listener destroys itself and posts a VolatilityResult
 * to the handler's executor.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;

import jutils.ChartUtils;

import optionmodel.OptionModel;
import optionmodel.OptionModelResult;
import optionmodel.OptionModelSettings;
import optionmodel.OptionModelValue;
import optionmodel.OptionModelData;

class VolatilityCalculationListener extends OptionModel {
	final OptionModelResult model;
	final OptionModelRequestHandler handler;

	VolatilityCalculationListener( final OptionModelRequestHandler handler, final OptionModelResult source, final OptionModelResult model) {
		super( source);
		this.handler = handler;
		this.model = model;
	}

	@Override
	public void onUpdate( final OptionModelData modelResult) {
		// Starts at the Double.MAX_VALUE that VolatilityResult uses for problem results, and keeps
		// it while the model has no value.
		double vol = Double.MAX_VALUE;
		// Reads the stored model rather than the update argument.
		final OptionModelValue greekValues = model.getValue();

		if ( greekValues != null) {
			final OptionModelSettings settings = greekValues.getSettings( SpreadAnalyzerRiskNav.getPreference() );
			vol = greekValues.impliedVolatility( SpreadAnalyzerUtils.getMidPrice( handler.spreadAnalyzer), settings);
		}
		if ( ChartUtils.isValidPrice( vol) ) {
			destroy();
			handler.executor.execute( new VolatilityResult( vol));
		}
	}
}
