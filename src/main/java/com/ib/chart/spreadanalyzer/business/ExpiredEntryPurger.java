package com.ib.chart.spreadanalyzer.business;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jutils.pattern.functor.Functor;

class ExpiredEntryPurger implements Functor<List<CacheEntry>, Void> {
	final RiskNavCache cache;

	ExpiredEntryPurger(final RiskNavCache cache) {
		this.cache = cache;
	}

	/*
	 * Evicts entries from the head of the list while more than 10 remain and
	 * the head was last accessed more than 10 minutes ago.
	 */
	@Override
	public Void apply(List<CacheEntry> list) {
		boolean original = SpreadAnalyzerBase.testMode;
		long now = System.currentTimeMillis();
		// The cache lock is held for the whole sweep. It is reentrant, so calls made under it may
		// take it again.
		RiskNavCache.lockOf(cache).lock();
		try {
			// The loop polls a copy, so the caller's list is not shortened by poll().
			LinkedList<CacheEntry> available = new LinkedList<>(list);
			for (;;) {
				if (available.size() <= 10) return null;
				CacheEntry entry = available.poll();
				long lastAccess = entry.getLastAccess();
				if (!original) {
					if (lastAccess < now
							- TimeUnit.MILLISECONDS.convert(10L,
									TimeUnit.MINUTES)) {
						entry.evict();
					} else return null;
				} else {
					entry.evict();
				}
				if (original) break;
			}
		} finally {
			RiskNavCache.lockOf(cache).unlock();
		}
		return null;
	}

}
