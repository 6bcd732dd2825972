/*
 * Runnable that builds a fresh EcHierarchy from a HashMap copy of the owner's contracts, so
 * additions during the fetch do not touch the owner's map. It then runs the blocking
 * fetchHierarchy on the running thread and hands the result to the callback.
 */
package com.ib.chart.spreadanalyzer;

import jalrotor.models.ResultCallback;

import java.util.HashMap;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import feature.spreadanalyzer.SpreadAnalyzerState;

class FetchTask implements Runnable
{
	final OptionPriceFetcher owner;
	final SpreadAnalyzerState observer;
	final SpreadAnalyzerManager business;
	final ResultCallback callback;
	
	FetchTask(OptionPriceFetcher owner, SpreadAnalyzerState hierarchy, SpreadAnalyzerManager business, ResultCallback  obs)
	{
		this.owner = owner;
		this.observer = hierarchy;
		this.business = business;
		this.callback = obs;
	}

	@Override public void run()
	{
		EcHierarchy hierarchy = new EcHierarchy(new HashMap<>(OptionPriceFetcher.contractsOf(this.owner)), this.observer, business);
		hierarchy.fetchHierarchy(this.callback);
	}
}
