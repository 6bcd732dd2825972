/*
 * Operations shared by the risk-navigation service and its caching proxy. Responses and scan
 * requests arrive through callbacks rather than return values. Listeners are registered and
 * unregistered, and purge discards computed state.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionTracker;
import feature.spreadanalyzer.SpreadAnalyzerState;

import jalrotor.models.ResultCallback;

import jclient.Article;

public interface RiskNavProvider {

	void requestRiskNav(ResultCallback<SpreadAnalyzerResponse> callback,
			PositionTracker positions, SpreadAnalyzerRequest request);

	void requestScans(ResultCallback<SpreadAnalyzerRequest> callback,
			PositionTracker positions, Article leadContract, Expiry expiry,
			int pricescanSize, double userSetPrice,
			SpreadAnalyzerState observer);

	void register(Object listener);

	void unregister(Object listener);

	boolean isRegistered();

	void purge();

}
