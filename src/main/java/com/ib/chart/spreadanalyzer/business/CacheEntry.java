package com.ib.chart.spreadanalyzer.business;

import feature.probabilitylab.positions.PositionTracker;

import jalrotor.models.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * The cached answer to one request, and the callbacks waiting for it. The first request of an
 * entry registers it with the cache and asks the cache's delegate; the answer is kept and handed
 * to every waiting callback. The cache's purger evicts entries not read for a while.
 */
final class CacheEntry implements ResultCallback<SpreadAnalyzerResponse> {

	private final RiskNavCache cache;
	private final SpreadAnalyzerRequest request;
	private final List<ResultCallback<SpreadAnalyzerResponse>> waiting = new ArrayList<ResultCallback<SpreadAnalyzerResponse>>();
	private SpreadAnalyzerResponse value;
	private boolean requested;
	private volatile long lastAccess = System.currentTimeMillis();

	CacheEntry(RiskNavCache cache, SpreadAnalyzerRequest request) {
		this.cache = cache;
		this.request = request;
	}

	long getLastAccess() {
		return lastAccess;
	}

	/** The answer, or null while there is none. */
	synchronized SpreadAnalyzerResponse getValue() {
		lastAccess = System.currentTimeMillis();
		return value;
	}

	/** Hands the answer to the callback, asking the delegate for it first when nobody has. */
	void request(ResultCallback<SpreadAnalyzerResponse> callback, PositionTracker positions) {
		SpreadAnalyzerResponse known;
		boolean ask = false;
		synchronized (this) {
			lastAccess = System.currentTimeMillis();
			known = value;
			if (known == null) {
				waiting.add(callback);
				ask = !requested;
				requested = true;
			}
		}
		if (known != null) {
			callback.execute(known);
		} else if (ask) {
			register();
			RiskNavCache.delegateOf(cache).requestRiskNav(this, positions, request);
		}
	}

	/** The delegate's answer. */
	@Override
	public void execute(SpreadAnalyzerResponse response) {
		setValue(response);
	}

	@SuppressWarnings("unchecked")
	void setValue(SpreadAnalyzerResponse response) {
		List<ResultCallback<SpreadAnalyzerResponse>> told;
		synchronized (this) {
			value = response;
			lastAccess = System.currentTimeMillis();
			told = new ArrayList<ResultCallback<SpreadAnalyzerResponse>>(waiting);
			waiting.clear();
		}
		Lock lock = RiskNavCache.lockOf(cache);
		lock.lock();
		try {
			RiskNavCache.resultsOf(cache).put(request, response);
		} finally {
			lock.unlock();
		}
		for (ResultCallback<SpreadAnalyzerResponse> callback : told) {
			callback.execute(response);
		}
	}

	/** Drops the entry and its answer from the cache (the caller holds the cache's lock). */
	void evict() {
		RiskNavCache.entriesOf(cache).remove(request);
		RiskNavCache.entriesByAgeOf(cache).remove(this);
		RiskNavCache.resultsOf(cache).remove(request);
	}

	@SuppressWarnings("unchecked")
	private void register() {
		Lock lock = RiskNavCache.lockOf(cache);
		lock.lock();
		try {
			RiskNavCache.entriesOf(cache).put(request, this);
			List<CacheEntry> byAge = RiskNavCache.entriesByAgeOf(cache);
			byAge.remove(this);
			byAge.add(this);
			Collections.sort(byAge, RiskNavCache.getAgeComparator());
		} finally {
			lock.unlock();
		}
		RiskNavCache.runPurge(cache);
	}
}
