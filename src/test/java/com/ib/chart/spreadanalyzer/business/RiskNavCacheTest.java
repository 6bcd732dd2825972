/*
 * Tests RiskNavCache against a RiskNavProvider that records calls. Each request the cache passes
 * on lands in Scans.asked, so the size of that list shows how often the cache really asked the
 * computation. The first test answers the one recorded callback by hand, then checks that the
 * answer reaches every waiting caller and serves later callers without asking again. The second
 * test shows that register and unregister decide how long a cached answer lives. JUnit builds a
 * fresh instance per test method, so each test gets its own contract, Scans and cache.
 */
package com.ib.chart.spreadanalyzer.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionTracker;
import feature.spreadanalyzer.SpreadAnalyzerState;

import jalrotor.models.ResultCallback;

import jclient.Article;

/**
 * The spread analyzer's price scan service: the cache in front of the scan computation asks it once
 * per request and answers every caller from that one answer.
 */
public class RiskNavCacheTest {

	private final Article contract = new Article();
	private final Scans scans = new Scans();
	/**
	 * The cache wraps the recording provider, so every call it forwards shows up in scans.asked.
	 */
	private final RiskNavCache cache = new RiskNavCache(scans);

	@Test
	public void answersRepeatedRequestsFromOneComputation() {
		SpreadAnalyzerRequest request = new SpreadAnalyzerRequest(contract, null, null, 0.3, null, null, null);
		Answer first = new Answer();
		Answer second = new Answer();
		cache.requestRiskNav(first, null, request);
		// The second request is a copy made by the copy constructor, so the cache must treat the
		// copy as the same key for only one request to be forwarded.
		cache.requestRiskNav(second, null, new SpreadAnalyzerRequest(request));
		// One forwarded request for two callers means the second caller joined the pending
		// computation instead of starting another, and no answer has arrived yet.
		assertEquals(1, scans.asked.size());
		assertNull(first.response);

		SpreadAnalyzerResponse response = new SpreadAnalyzerResponse(request);
		// Executing the recorded callback plays the computation's reply, and the cache must hand
		// this same response object to both waiting callers.
		scans.asked.get(0).execute(response);
		assertSame(response, first.response);
		assertSame(response, second.response);

		Answer later = new Answer();
		// A request made after the answer arrived is served at once from the cache, and the count
		// of forwarded requests stays at 1.
		cache.requestRiskNav(later, null, request);
		assertSame(response, later.response);
		assertEquals(1, scans.asked.size());
	}

	@Test
	public void computesAgainOnceTheLastListenerHasLeft() {
		SpreadAnalyzerRequest request = new SpreadAnalyzerRequest(contract, null, null, 0.3, null, null, null);
		Object window = new Object();
		// A registered listener keeps the cached answer alive. After unregister leaves no
		// listener, the same request is forwarded again, giving 2 entries in asked.
		cache.register(window);
		cache.requestRiskNav(new Answer(), null, request);
		scans.asked.get(0).execute(new SpreadAnalyzerResponse(request));

		cache.unregister(window);
		cache.requestRiskNav(new Answer(), null, request);
		assertEquals(2, scans.asked.size());
	}

	/**
	 * Records the last value passed to execute, and response stays null until the cache answers.
	 */
	private static final class Answer implements ResultCallback<SpreadAnalyzerResponse> {
		SpreadAnalyzerResponse response;

		@Override
		public void execute(SpreadAnalyzerResponse value) {
			response = value;
		}
	}

	/** The computation behind the cache: keeps the callbacks it is asked to answer. */
	private static final class Scans implements RiskNavProvider {
		final List<ResultCallback<SpreadAnalyzerResponse>> asked = new ArrayList<ResultCallback<SpreadAnalyzerResponse>>();
		/**
		 * isRegistered is true while at least one listener is held. Each register adds an entry,
		 * and unregister removes only one equal entry.
		 */
		final List<Object> listeners = new ArrayList<Object>();

		@Override
		public void requestRiskNav(ResultCallback<SpreadAnalyzerResponse> callback, PositionTracker positions, SpreadAnalyzerRequest request) {
			asked.add(callback);
		}

		@Override
		public void requestScans(ResultCallback<SpreadAnalyzerRequest> callback, PositionTracker positions, Article leadContract,
				Expiry expiry, int pricescanSize, double userSetPrice, SpreadAnalyzerState observer) {
			// Answers synchronously with a request built from the lead contract, expiry and
			// user-set price. The tests here never call it.
			callback.execute(new SpreadAnalyzerRequest(leadContract, null, expiry, userSetPrice, null, null, null));
		}

		@Override
		public void register(Object listener) {
			listeners.add(listener);
		}

		@Override
		public void unregister(Object listener) {
			listeners.remove(listener);
		}

		@Override
		public boolean isRegistered() {
			return !listeners.isEmpty();
		}

		@Override
		public void purge() {
		}
	}
}
