/*
 * Wraps another RiskNavProvider. Risk-navigation requests are answered from CacheEntry objects
 * keyed by SpreadAnalyzerRequest, while scan requests and listener registration go straight to the
 * delegate. A request whose entry already has a value is answered at once on the caller's thread;
 * otherwise an entry is asked to produce it. One ReentrantLock guards the request map, the
 * age-ordered list and the results map. The package-level static accessors hand that lock and
 * state to helpers such as ExpiredEntryPurger. When unregistering leaves the delegate with no
 * listeners, all cached state is dropped.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionTracker;
import feature.spreadanalyzer.SpreadAnalyzerState;

import jalrotor.models.ResultCallback;

import jclient.Article;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.pattern.functor.Functor;

public class RiskNavCache implements RiskNavProvider {
	
	private static final Comparator<CacheEntry> AGE_COMPARATOR = new CacheEntryComparator();
	private static final int MIN_RETAINED_ENTRIES = 10;
	private static final int MAX_AGE_MINUTES = 10;
	private final RiskNavProvider delegate;
	/**
	 * Guards entriesByRequest, entriesByAge and results; ExpiredEntryPurger takes this same lock
	 * through lockOf.
	 */
	private final Lock lock = new ReentrantLock();
	private Map<SpreadAnalyzerRequest, CacheEntry> entriesByRequest;
	private List<CacheEntry> entriesByAge;
	/**
	 * Built with this cache so it can reach the lock; purgeOldEntries runs it over entriesByAge.
	 */
	private final Functor<List<CacheEntry>, Void> purger;
	private Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> results;

	/**
	 * Construct cache to proxy the RiskNav computing service
	 * 
	 * @param delegate The RiskNav computing service
	 */
	public RiskNavCache(RiskNavProvider delegate) {
		purger = new ExpiredEntryPurger(this);
		results = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>();
		entriesByRequest = new HashMap<SpreadAnalyzerRequest, CacheEntry>();
		entriesByAge = new LinkedList<CacheEntry>();
		this.delegate = delegate;
	}

	@Override
	public void requestScans(ResultCallback<SpreadAnalyzerRequest> callback,
			PositionTracker positions, Article leadContract, Expiry expiry,
			int pricescanSize, double userSetPrice, SpreadAnalyzerState observer) {
		delegate
			.requestScans(callback, positions, leadContract, 
					expiry, pricescanSize, userSetPrice, observer);
	}

	@Override
	public void requestRiskNav(ResultCallback<SpreadAnalyzerResponse> callback,
			PositionTracker positions, SpreadAnalyzerRequest request) {
		boolean skipElse = SpreadAnalyzerBase.testMode;
		// This lookup never computes. A missing entry, or one without a value, yields null, and
		// the request then goes to an entry instead.
		SpreadAnalyzerResponse cachedValue = getCachedValue(request);
		if (!skipElse) {
			if (cachedValue != null) {
				callback.execute(cachedValue);
			} else {
				CacheEntry entry = getOrCreateEntry(request);
				// The entry gets the caller's callback and position tracker, so answering is left
				// to the entry.
				entry.request(callback, positions);
			}
		}
		if (!skipElse) {
			return;
		}

		callback.execute(cachedValue);
	}

	@Override
	public void purge() {
		// The collections are cleared under the lock, so a lookup or purger run that also takes it
		// never sees them half emptied. The delegate is purged inside the same critical section.
		lock.lock();
		try {
			ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINER, this, "RiskNavCache purged");
			entriesByAge.clear();
			entriesByRequest.clear();
			results.clear();
			delegate.purge();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public synchronized void register(Object listener) {
		delegate.register(listener);
	}

	@Override
	public synchronized void unregister(Object listener) {
		// Cached state is dropped only once the delegate reports no remaining listeners.
		delegate.unregister(listener);
		boolean skipElse = SpreadAnalyzerBase.testMode;
		if (!skipElse) {
			if (isRegistered()) return;
		}
		purge();
	}

	@Override
	public boolean isRegistered() {
		return delegate.isRegistered();
	}

	/*
	 * Returns null when there is no cached result (does not calculate)
	 */
	private SpreadAnalyzerResponse getCachedValue(SpreadAnalyzerRequest request) {
		CacheEntry result = getOrCreateEntry(request);
		return result == null ? null : result.getValue();
	}

	/**
	 * Looks the request up under the lock and builds a new CacheEntry tied to this cache when none
	 * is found. Outside test mode the result is therefore never null.
	 */
	private CacheEntry getOrCreateEntry(SpreadAnalyzerRequest request) {
		CacheEntry result;
		try {
			lock.lock();
			result = entriesByRequest.get(request);
			if (!SpreadAnalyzerBase.testMode) {
				if (result == null) {
					result = new CacheEntry(this, request);
				}
			}
		} finally {
			lock.unlock();
		}
		return result;
	}

	private void purgeOldEntries() {
		purger.apply(entriesByAge);
	}

	private SpreadAnalyzerResponse storeValue(SpreadAnalyzerRequest request,
			SpreadAnalyzerResponse response) {
		// Returns the response it was given, unchanged.
		getOrCreateEntry(request).setValue(response);
		return response;
	}

	/**
	 * Package-level accessors expose private state to other classes in the package. Callers that
	 * touch the collections should hold lockOf(c), as this class does.
	 */
	static Lock lockOf(RiskNavCache c) {
		return c.lock;
	}

	static RiskNavProvider delegateOf(RiskNavCache c) {
		return c.delegate;
	}

	static Map entriesOf(RiskNavCache c) {
		return c.entriesByRequest;
	}

	static List entriesByAgeOf(RiskNavCache c) {
		return c.entriesByAge;
	}

	static Comparator getAgeComparator() {
		return AGE_COMPARATOR;
	}

	/**
	 * The purger takes the lock itself, so callers need not hold it.
	 */
	static void runPurge(RiskNavCache c) {
		c.purgeOldEntries();
	}

	static Map resultsOf(RiskNavCache c) {
		return c.results;
	}

	static SpreadAnalyzerResponse storeValueOf(RiskNavCache c,
			SpreadAnalyzerRequest request, SpreadAnalyzerResponse response) {
		return c.storeValue(request, response);
	}

}
