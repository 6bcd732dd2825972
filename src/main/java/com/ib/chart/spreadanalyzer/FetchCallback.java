/*
 * Continuation for a fetched hierarchy: it requests and waits for option prices on the contracts
 * in the hierarchy's EC set, passing a CallbackRunnable that delivers the hierarchy to the
 * caller's callback.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jalrotor.models.ResultCallback;

class FetchCallback implements ResultCallback<EcHierarchy> {

  final SpreadAnalyzerManager spreadStore;

  final ResultCallback callback;

  final OptionPriceFetcher analyzer;

	@Override
  public void execute(EcHierarchy ecs0) {
		Runnable r = new CallbackRunnable(this, ecs0);
    OptionPriceFetcher.waitForPrices(analyzer, ecs0.getEcSet(), spreadStore, r);
  }
  
  FetchCallback(OptionPriceFetcher optionPriceFetcherNew, SpreadAnalyzerManager store, ResultCallback callback) {
  	analyzer = optionPriceFetcherNew;
  	spreadStore = store;
  	this.callback = callback;
  }
}
